/*
 * Static shortcut that forwards a string-resource toast to ToastUtils.
 */
package com.gartetec.androidcommon.ui;

import android.content.Context;

/**
 * 同{@link ToastUtils}
 */
public class ToastHelper {

    public static void show(Context context, int resId) {
        ToastUtils.show(context, resId);
    }
}
