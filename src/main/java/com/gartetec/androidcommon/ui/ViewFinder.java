/*
 * Returns a child view by id, typed by the caller's generic parameter.
 */
package com.gartetec.androidcommon.ui;

import android.view.View;

/**
 * 查找子View，省去类型转换
 */
public class ViewFinder {

    public static <T extends View> T findView(View view, int id) {
        return view.findViewById(id);
    }
}
