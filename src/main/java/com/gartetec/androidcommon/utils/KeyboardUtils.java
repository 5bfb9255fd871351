/*
 * Hides or shows the soft keyboard through the InputMethodManager service.
 */
package com.gartetec.androidcommon.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

    /** 收起当前焦点控件的软键盘 */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide from, so the call does nothing.
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as one the user did not explicitly ask for.
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
