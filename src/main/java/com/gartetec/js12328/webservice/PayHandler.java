/*
 * Abstract base for requests sent to the pay handler path on the BaseHandler host.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

public abstract class PayHandler extends BaseHandler {

    public PayHandler(Context context) {
        super(context);
    }

    @Override
    public String getServiceURL() {
        return "/bus/Handler/PayHandler.ashx";
    }

}
