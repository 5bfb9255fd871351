/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel: 16 dp at density
 * 1.5 gives 24.
 */
package com.gartetec.androidcommon.ui;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
