/*
 * Provides static entry points for setup, page tracking and event tracking, each guarded by a
 * check that CommonConfig.isDebug() is false; enabled is a shared static flag that starts false.
 */
package com.gartetec.projectcommon.track;

import android.app.Activity;
import android.content.Context;

import com.gartetec.androidcommon.CommonConfig;

/**
 * 统计子系统
 */
public class Tracker {
    public static boolean enabled = false;

    public static void setup(Context context) {
        if (!CommonConfig.isDebug()) {
        }
    }

    public static void trackPage(Activity activity) {
        if (!CommonConfig.isDebug()) {
        }
    }

    public static void trackEvent(Context context, String category, String action) {
        if (!CommonConfig.isDebug()) {
        }
    }
}
