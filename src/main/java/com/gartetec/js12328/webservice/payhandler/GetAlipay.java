/*
 * Describes the Alipay payment request. isUserCbdInterface returns false, so getServiceURL
 * resolves to the fixed path "/pay/getalipay" under the service name "getalipay". ReqBody carries
 * the order and member identifiers, and ResBody holds the payContent string returned for the
 * payment.
 */
package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

/**
 * 支付宝支付接口
 */
public class GetAlipay extends PayHandler {

    public GetAlipay( Context context ) {
        super( context );
    }

    @Override
    public String getServiceName() {
        return "getalipay";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // The condition is always false here, so the inherited URL is never used unless
        // isUserCbdInterface is changed to return true.
        return isUserCbdInterface() ? super.getServiceURL() : "/pay/getalipay";
    }

    /**
     * 支付宝支付接口
     */
    public static class ReqBody {
        public String orderSerialId;
        public String memberId;
        public String orderId;
        /**
         * projectType is final and initialised to null, so callers cannot set a project type on
         * this request.
         */
        public final String projectType = null;
    }

    public static class ResBody {
        public String payContent;
    }
}
