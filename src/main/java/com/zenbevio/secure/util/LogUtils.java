/*
 * Passes each tag and message straight to the android.util.Log call for its level, and attaches
 * the throwable to warn and to the second error overload.
 */
package com.zenbevio.secure.util;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable e) {
        Log.w(tag, msg, e);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

}
