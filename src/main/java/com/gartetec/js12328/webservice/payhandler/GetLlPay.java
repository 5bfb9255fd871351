package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

/**
 * 连连支付接口
 */
public class GetLlPay extends PayHandler {
    public GetLlPay( Context context ) {
        super( context );
    }

    @Override
    public String getServiceName() {
        return "getllpay";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // isUserCbdInterface() always returns false here, so this always returns the relative
        // path; change both together.
        return isUserCbdInterface() ? super.getServiceURL() : "/pay/getllpay";
    }
}
