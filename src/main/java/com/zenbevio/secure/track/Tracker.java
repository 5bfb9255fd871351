/*
 * Keeps one session id in a static field and logs it when start is called. init must run first, or
 * the log shows null.
 */
package com.zenbevio.secure.track;

import android.content.Context;

import com.zenbevio.secure.util.LogUtils;

/**
 * 记录一次支付会话的开始
 */
public class Tracker {

    private static String sessionId;

    public static void init(Context context, String id) {
        sessionId = id;
    }

    public static void start(Context context) {
        LogUtils.debug("Tracker", "支付开始 " + sessionId);
    }

}
