/*
 * Describes the WeChat pay service call, which sends a member id and an order serial id and
 * receives the payment parameters in ResBody that a client passes on to WeChat.
 */
package com.gartetec.js12328.webservice.payhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.PayHandler;

/**
 * 微信支付接口
 */
public class GetWeiChatPay extends PayHandler {

    public GetWeiChatPay(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getweichatpay";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // Because isUserCbdInterface returns false in this class, this yields the fixed path
        // rather than the inherited URL.
        return isUserCbdInterface() ? super.getServiceURL() : "/pay/getweichatpay";
    }

    public static class ReqBody {
        /**
         * Both request fields are plain strings that are sent as set, and neither is checked here.
         */
        public String memberId;
        public String orderSerialId;
    }

    /**
     * 微信支付参数，appId为空时使用本地配置
     */
    public static class ResBody {
        public String appId;
        public String partnerId;
        public String prepayId;
        public String packageValue;
        public String nonceStr;
        public String timeStamp;
        public String sign;
    }
}
