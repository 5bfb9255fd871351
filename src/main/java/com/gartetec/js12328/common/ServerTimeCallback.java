package com.gartetec.js12328.common;

import java.util.Date;

/**
 * 服务器时间调用的回调
 */
public interface ServerTimeCallback {
    /**
     * 服务器时间被成功加载时回调
     * 
     * @param serverTime 服务器返回时间
     */
    void onServerTime(Date serverTime);
}
