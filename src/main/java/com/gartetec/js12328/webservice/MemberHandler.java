/*
 * Abstract base for member requests, pointing them at the member handler path on the BaseHandler
 * host.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

/**
 * 会员接口
 */
public abstract class MemberHandler extends BaseHandler {

    public MemberHandler(Context context) {
        super(context);
    }

    @Override
    public String getServiceURL() {
        return "/bus/common/memberhandler.ashx";
    }

}
