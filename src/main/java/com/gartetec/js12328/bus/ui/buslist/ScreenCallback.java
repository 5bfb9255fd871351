/*
 * Lets the filter popup report confirmation and every close to its owner.
 */
package com.gartetec.js12328.bus.ui.buslist;

public interface ScreenCallback {
    /**
     * 确定按钮回调
     */
    void onConfirm();

    /**
     * 弹窗关闭时回调
     */
    void onReset();
}
