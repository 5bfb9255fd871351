/*
 * Two aliases that both delegate to ViewHolder.get, which caches lookups in the row's tag.
 */
package com.gartetec.androidcommon.ui;

import android.view.View;

/**
 * 同{@link ViewHolder}
 */
public class ViewHolderUtils {

    public static <T extends View> T get(View view, int id) {
        return ViewHolder.get(view, id);
    }

    public static <T extends View> T findView(View view, int id) {
        return ViewHolder.get(view, id);
    }
}
