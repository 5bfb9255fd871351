/*
 * Checks a required string argument and reports an empty one through the log and, in debug builds,
 * a toast.
 */
package com.gartetec.androidcommon.utils;

import android.content.Context;
import android.text.TextUtils;

import com.gartetec.androidcommon.AppConfig;
import com.gartetec.androidcommon.ui.ToastUtils;

/**
 * 参数检查
 */
public class ParamUtils {

    /**
     * 参数为空时记录日志，调试版本另有提示
     *
     * @param name 参数名
     * @return 是否为空
     */
    public static boolean isEmpty(Context context, String value, String name) {
        // Null and "" count as empty, but a string of spaces does not. For the name "phone" the
        // log reads "phone is empty".
        if (!TextUtils.isEmpty(value)) {
            return false;
        }
        Logger.error("ParamUtils", name + " is empty");
        if (AppConfig.isDebug()) {
            ToastUtils.show(context, name + " is empty");
        }
        return true;
    }
}
