package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

/**
 * 获取支付方式列表
 */
public class GetPayStatement extends PayHandler {

    public GetPayStatement( Context context ) {
        super( context );
    }

    @Override
    public String getServiceName() {
        return "getpaystatement";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // isUserCbdInterface() always returns false here, so this always returns the relative
        // path; change both together.
        return isUserCbdInterface() ? super.getServiceURL() : "/pay/getpaystatement";
    }
}
