/*
 * Abstract base for order requests, pointing them at the order handler path on the BaseHandler
 * host.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

/**
 * 订单接口
 */
public abstract class OrderHandler extends BaseHandler {

    public OrderHandler(Context context) {
        super(context);
    }

    @Override
    public String getServiceURL() {
        return "/bus/Handler/OrderHandler.ashx";
    }

}
