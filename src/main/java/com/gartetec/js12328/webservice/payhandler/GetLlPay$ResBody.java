package com.gartetec.js12328.webservice.payhandler;

public class GetLlPay$ResBody {
    public String isSuccess;
    public String description;
    /**
     * A nested object, unlike the single string returned by GetAlipay.
     */
    public GetLlPay$PayContent payContent;
}
