package com.gartetec.js12328.common;

/**
 * 通过服务端动态加载后的值的回掉 <br>
 * 1:liveChat 中 根据配置动态加载 在线客服对应的链接 <br>
 */
public interface ValueCallback {
    /**
     * DictionaryValueTask calls this only with a non-empty value.
     */
    void onValue(String value);
}
