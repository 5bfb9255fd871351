/*
 * Process-wide registry of in-progress payment contexts under generated keys; every method
 * synchronizes on the class, and currentKey reports the most recently registered key.
 */
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.PayContext;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存进行中的支付上下文，页面按 key 取用
 */
public class SessionManager {

    private static final Map sessions = new HashMap();

    private static int counter = 0;

    /**
     * 最近一次开始的支付
     */
    private static String currentKey;

    public static synchronized String put(PayContext payContext) {
        // Keys run pay1, pay2 and so on, one per put.
        currentKey = "pay" + (++counter);
        sessions.put(currentKey, payContext);
        return currentKey;
    }

    public static synchronized PayContext get(String key) {
        return (PayContext) sessions.get(key);
    }

    public static synchronized String currentKey() {
        return currentKey;
    }

    public static synchronized void remove(String key) {
        sessions.remove(key);
    }

}
