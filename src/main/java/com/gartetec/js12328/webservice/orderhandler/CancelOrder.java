/*
 * Describes the cancel-order call and its request fields. isUserCbdInterface is fixed to false
 * here, so getServiceURL always returns the literal path and never the URL inherited from
 * OrderHandler.
 */
package com.gartetec.js12328.webservice.orderhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.OrderHandler;

/**
 * 取消订单
 */
public class CancelOrder extends OrderHandler {

    public CancelOrder(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "cancelorder";
    }

    @Override
    public String getServiceURL() {
        return isUserCbdInterface() ? super.getServiceURL() : "/order/cancelorder";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    public static class ReqBody {
        public String memberId;
        public String orderId;
        /**
         * These are the same four fields that DeleteOrder.ReqBody sends.
         */
        public String projectType;
        public String orderSerialId;
    }
}
