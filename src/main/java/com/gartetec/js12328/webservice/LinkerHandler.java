/*
 * Abstract base for outbound link requests, pointing them at the linker handler path on the
 * BaseHandler host.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

/**
 * 外链接口
 */
public abstract class LinkerHandler extends BaseHandler {

    public LinkerHandler(Context context) {
        super(context);
    }

    @Override
    public String getServiceURL() {
        return "/bus/Common/LinkerHandler.ashx";
    }

}
