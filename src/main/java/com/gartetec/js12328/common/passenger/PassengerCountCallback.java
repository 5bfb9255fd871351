package com.gartetec.js12328.common.passenger;

/**
 * 统计乘客数回调
 */
public interface PassengerCountCallback {
    /**
     * 统计乘客数
     */
    void onCountLoaded(int count);
}
