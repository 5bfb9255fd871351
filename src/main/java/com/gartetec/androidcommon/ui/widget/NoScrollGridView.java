/*
 * GridView that measures to the full height of all its rows.
 */
package com.gartetec.androidcommon.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按全部内容撑开高度的GridView，用于放在可滚动的容器中
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height makes the grid measure every row, and the shift by 2 keeps the
        // size within the 30 bits a MeasureSpec leaves beside its mode bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
