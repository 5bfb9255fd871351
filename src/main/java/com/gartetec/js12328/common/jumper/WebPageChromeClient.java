/*
 * Copies each page title the WebView reports into the title of the owning WebPageActivity, so the
 * screen heading follows the loaded page.
 */
package com.gartetec.js12328.common.jumper;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebPageChromeClient extends WebChromeClient {
    final WebPageActivity activity;

    WebPageChromeClient(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }
}
