/*
 * Static helpers for short toasts, dp conversion and bar heights. Every toast method and alias
 * funnels into show(Context, CharSequence), and both dp methods delegate to DensityUtils.
 */
package com.gartetec.androidcommon.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtils {

    public static void show(Context context, CharSequence text) {
        // The application context keeps the toast from referencing an activity that may finish
        // while it is showing.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // The resource id is resolved to text first, so an unknown id throws before any toast
        // appears.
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

    public static int dp2px(Context context, float dip) {
        return DensityUtils.dpToPx(context, dip);
    }

    /** 状态栏高度：窗口可见区域的顶部 */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** 主题中ActionBar的高度，没有时为0 */
    public static int getActionBarHeight(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            // The theme value is a complex dimension, so for example 56dp at density 3 becomes 168
            // pixels.
            return TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }
}
