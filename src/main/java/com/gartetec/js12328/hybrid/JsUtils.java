/*
 * Builds the strings handed to WebView.loadUrl to run script, making sure each one starts with the
 * javascript: scheme.
 */
package com.gartetec.js12328.hybrid;

import android.text.TextUtils;

/**
 * javascript脚本处理工具类
 */
public class JsUtils {

    /** 加载进行javascript动作必要前缀 */
    public static String ensureJavaScriptPrefix(String javaScript) {
        if (TextUtils.isEmpty(javaScript)) {
            throw new RuntimeException("javascript function cannot be empty");
        } else {
            // The check ignores case, so "JavaScript:go()" passes unchanged while "go()" becomes
            // "javascript:go()".
            return javaScript.toLowerCase().startsWith("javascript:") ? javaScript : "javascript:" + javaScript;
        }
    }

    /** 生成执行网路状态切换的js脚本 */
    public static String networkStateChangedScript(String netType) {
        // Example: "wifi" gives javascript:networkStateChanged('wifi').
        return "javascript:networkStateChanged('" + netType + "')";
    }
}
