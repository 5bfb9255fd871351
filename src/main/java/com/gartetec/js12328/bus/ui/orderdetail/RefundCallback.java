package com.gartetec.js12328.bus.ui.orderdetail;

/**
 * 退票完成回调
 */
public interface RefundCallback {
    /** 退票成功 */
    void onRefundSuccess();
}
