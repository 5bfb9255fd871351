package com.gartetec.js12328.webservice.payhandler;

/**
 * 支付方式
 */
public class GetPayStatement$PayItem {
    /**
     * A String rather than a boolean; its values are passed on unchanged.
     */
    public String canPay;
    public String payMethod;        //支付渠道
    public String payMethodName;    //支付渠道名称
    public String payMethodDesp;    //支付渠道描述
}
