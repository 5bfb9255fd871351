/*
 * Intercepts navigation in the hybrid WebView. Links with the tel:, geo: or smsto: schemes are
 * handed to the system through a view intent started from the activity, and all other URLs load in
 * the WebView as usual.
 */
package com.gartetec.js12328.hybrid;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartetec.js12328.hybrid.ui.HybridWebViewActivity;

/**
 * 当h5页面请求时,本地拦截
 */
public class HybridWebViewClient extends WebViewClient {

    private HybridWebViewActivity activity;

    public HybridWebViewClient(HybridWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 证书校验失败时取消加载
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 点击电话/地图/短信链接时,交给系统处理
        if (url.startsWith("tel:") || url.startsWith("geo:") || url.startsWith("smsto:")) {
            // 执行页面内容中的拨号, 发短信等操作
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            // Returning true stops the WebView from loading the URL itself.
            return true;
        }
        return false;
    }

}
