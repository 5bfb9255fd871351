/*
 * Abstract base for bus ticket query requests, pointing them at the bus query handler path on the
 * BaseHandler host unless a subclass overrides getServiceURL.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

/**
 * 汽车票查询Handler
 */
public abstract class BusQueryHandler extends BaseHandler {

    public BusQueryHandler(Context context) {
        super(context);
    }

    @Override
    public String getServiceURL() {
        return "/bus/Handler/QueryHandler.ashx";
    }

}
