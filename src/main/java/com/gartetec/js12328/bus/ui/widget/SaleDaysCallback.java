package com.gartetec.js12328.bus.ui.widget;

/**
 * maxDays is already adjusted by parseSaleDays, for example 9 for a server value of "10".
 */
public interface SaleDaysCallback {

    /**
     * 可预订天数被服务器端成功加载
     * @param maxDays 天数
     */
    void onSaleDaysLoaded(int maxDays);
}
