/*
 * Two-button dialog that shows the given text. The right button logs a tracking event and asks the
 * activity to cancel the order; the left button does nothing.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 取消订单对话框
 */
public class CancelOrderDialog extends TwoButtonDialog {
    final BusOrderDetailActivity activity;

    CancelOrderDialog(BusOrderDetailActivity activity, String refundInfo) {
        super(refundInfo);
        this.activity = activity;
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onRightClick() {
        // The order id and serial id are read from the activity's fields at click time, not when
        // the dialog was created.
        Tracker.trackEvent(activity.mContext, "cbd_011", "quxiaodingdan");
        // 取消订单
        activity.cancelOrder(CbdApplication.getAuthorizeCode(activity.mContext), activity.mOrderId, activity.mOrderSerialId, "1");
    }
}
