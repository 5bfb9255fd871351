/*
 * Handles WebView chrome events for HybridWebViewActivity. Page console messages are written to
 * the app log with their line number and source, and JavaScript alerts are shown as native dialogs
 * whose OK button confirms the alert result.
 */
package com.gartetec.js12328.hybrid;

import android.app.AlertDialog;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.gartetec.androidcommon.utils.Logger;
import com.gartetec.js12328.hybrid.ui.HybridWebViewActivity;

public class HybridChromeClient extends WebChromeClient {

    private HybridWebViewActivity activity;

    public HybridChromeClient(HybridWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // 将HTML + Js的异常输出到日志
        Logger.log("HybridWebViewActivity",
                consoleMessage.message() + "行号: " + consoleMessage.lineNumber() + ", sourceID: " + consoleMessage.sourceId());
        // Logging happens first; the return value is still left to the default handling.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        // The dialog cannot be cancelled, so the only way to close it is the OK button, which
        // confirms the JsResult and releases the waiting page.
        new AlertDialog.Builder(activity).setTitle("JavaScript Alert").setMessage(message).setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, result)).setCancelable(
                false).create().show();

        // 返回true表示已自行处理alert
        return true;
    }

}
