package com.gartetec.js12328.webservice.payhandler;

/**
 * 支付宝支付接口
 */
public class GetAlipay$ReqBody {
    public String orderSerialId;
    public String memberId;
    public String orderId;
    /**
     * Final and null, so callers cannot set a project type on this request.
     */
    public final String projectType = null;
}
