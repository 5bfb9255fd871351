package com.gartetec.js12328.webservice.payhandler;

/**
 * The pay content comes back as one string in payContent.
 */
public class GetAlipay$ResBody {
    public String payContent;
}
