/*
 * Shows the loading dialog while a web page loads and dismisses it when the page finishes. It uses
 * the same dialog number, LOADING, that network tasks use.
 */
package com.zenbevio.secure.pay;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenbevio.secure.task.NetworkTask;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.widget.LoadingDialog;

/**
 * 网页在本页面内打开，加载时显示等待框
 */
class WebPayViewClient extends WebViewClient {

    final WebPayProxy owner;

    WebPayViewClient(WebPayProxy proxy) {
        owner = proxy;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // A redirect or a link inside the page starts another page load, so the dialog is shown
        // again for each page.
        LoadingDialog.get(NetworkTask.LOADING).show(owner.activity, Strings.MSG_QUERY);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LoadingDialog.get(NetworkTask.LOADING).dismiss();
    }

}
