/*
 * Adapts the activity to RefundCallback: a successful refund reloads the order detail through
 * initData(true, false).
 */
package com.gartetec.js12328.bus.ui.orderdetail;

class RefundCallbackAdapter implements RefundCallback {
    final BusOrderDetailActivity activity;

    RefundCallbackAdapter(BusOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefundSuccess() {
        activity.initData(true, false);
    }
}
