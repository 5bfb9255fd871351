package com.gartetec.androidcommon.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showMessageRes(Context context, int resId) {
        show(context, resId);
    }

    public static int dipToPx(Context context, float dip) {
        return DensityUtils.dpToPx(context, dip);
    }
}
