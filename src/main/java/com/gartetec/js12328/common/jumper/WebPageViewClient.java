/*
 * Sends every link the WebView follows through WebPageActivity.urlManager. Links it doesn't
 * intercept are loaded in the same WebView, and returning true stops the system from handling them
 * itself.
 */
package com.gartetec.js12328.common.jumper;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageViewClient extends WebViewClient {
    final WebPageActivity activity;

    WebPageViewClient(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!activity.urlManager(url)) {
            view.loadUrl(url);
        }
        return true;
    }
}
