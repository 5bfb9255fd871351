/*
 * Copies each title the web page reports into the page title through WebPayProxy.
 */
package com.zenbevio.secure.pay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 以网页标题作为页面标题
 */
class WebPayChromeClient extends WebChromeClient {

    final WebPayProxy owner;

    WebPayChromeClient(WebPayProxy proxy) {
        owner = proxy;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        owner.setTitle(title);
    }

}
