/*
 * Exposes payResult and close to the page's JavaScript. WebView calls these methods off the UI
 * thread, so each one posts its work to the activity's UI thread.
 */
package com.zenbevio.secure.pay;

import android.webkit.JavascriptInterface;

import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.util.SessionManager;

/**
 * 网页通过 window.mobileclient 返回支付结果或关闭页面
 */
class WebPayJsInterface {

    final WebPayProxy owner;

    WebPayJsInterface(WebPayProxy proxy) {
        owner = proxy;
    }

    @JavascriptInterface
    public void payResult(final String result) {
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The session is checked when the Runnable runs, not when the page calls in, so a
                // result that arrives after the session is removed is dropped.
                if (SessionManager.get(owner.activity.sessionKey) != null) {
                    SessionManager.get(owner.activity.sessionKey).setPayResult(new PayResult(result));
                }
            }
        });
    }

    @JavascriptInterface
    public void close() {
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.close();
            }
        });
    }

}
