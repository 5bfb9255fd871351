/*
 * Runnable that loads a javascript: URL into a WebView when run, provided the WebView is not null.
 */
package com.gartetec.js12328.hybrid;

import android.text.TextUtils;
import android.webkit.WebView;

/**
 * web view 加载 url 的可执行类
 */
public class UrlLoader implements Runnable {

    private WebView webView;
    private String url;

    public UrlLoader(WebView webView, String url) {
        this.webView = webView;
        // The prefix is added at construction, so a null or empty URL throws here instead of at
        // run time.
        this.url = JsUtils.ensureJavaScriptPrefix(url);
    }

    @Override
    public void run() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
