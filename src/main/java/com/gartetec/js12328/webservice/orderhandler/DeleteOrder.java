/*
 * Describes the delete-order call, whose request fields match CancelOrder's. isUserCbdInterface is
 * fixed to false, so getServiceURL always returns "/order/deleteorder" instead of the URL
 * inherited from OrderHandler.
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;

/**
 * 删除订单
 */
public class DeleteOrder extends OrderHandler {

    public DeleteOrder(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "deleteorder";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/deleteorder";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody {
        public String memberId;
        public String orderId;
        public String projectType;
        public String orderSerialId;
    }
}
