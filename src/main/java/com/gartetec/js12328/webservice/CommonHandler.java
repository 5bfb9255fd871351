/*
 * Abstract base for general requests, pointing them at the common handler path on the BaseHandler
 * host.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

/**
 * 通用接口
 */
public abstract class CommonHandler extends BaseHandler {

    public CommonHandler(Context context) {
        super(context);
    }

    @Override
    public String getServiceURL() {
        return "/bus/Common/CommonHandler.ashx";
    }

}
