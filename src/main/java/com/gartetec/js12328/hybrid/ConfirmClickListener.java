/*
 * Dialog button listener that confirms a pending JavaScript alert's JsResult, which lets the
 * page's blocked alert call return.
 */
package com.gartetec.js12328.hybrid;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmClickListener implements DialogInterface.OnClickListener {

    final HybridChromeClient chromeClient;
    final JsResult result;

    ConfirmClickListener(HybridChromeClient client, JsResult result) {
        chromeClient = client;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
