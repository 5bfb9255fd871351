/*
 * Wraps android.util.Log. Verbose, debug and info write only while AppConfig.isDebug() is true,
 * while warn and error always write; d, log and e are aliases.
 */
package com.gartetec.androidcommon.utils;

import android.util.Log;

import com.gartetec.androidcommon.AppConfig;

/**
 * 日志：调试版本输出全部级别，其他版本只输出warn和error
 */
public class Logger {

    public static void verbose(String tag, String msg) {
        if (AppConfig.isDebug()) {
            // String.valueOf turns a null message into the text "null" before it reaches Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (AppConfig.isDebug()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (AppConfig.isDebug()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        // log maps to info, not to debug.
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }
}
