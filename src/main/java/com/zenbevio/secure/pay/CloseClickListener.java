package com.zenbevio.secure.pay;

import android.view.View;

/**
 * Closes the web pay page when clicked, so the payment ends with an empty, unfinished result.
 */
class CloseClickListener implements View.OnClickListener {

    final WebPayProxy owner;

    CloseClickListener(WebPayProxy proxy) {
        owner = proxy;
    }

    @Override
    public void onClick(View v) {
        owner.close();
    }

}
