/*
 * Click handler for the price dialog's confirm button; it dismisses the dialog it was built with.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.view.View;

class PriceDialogCloseListener implements View.OnClickListener {
    final PriceDetailDialog dialog;

    PriceDialogCloseListener(PriceDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
