/*
 * Caches the child views of a list row in a SparseArray stored as the row's tag, so findViewById
 * runs once per id.
 */
package com.gartetec.androidcommon.ui;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的子View缓存：第一次查找后保存在列表项的tag中
 */
public class ViewHolder {

    /**
     * @param view 列表项
     * @param id 子View的id
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be unused or already this cache, or the cast fails.
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
