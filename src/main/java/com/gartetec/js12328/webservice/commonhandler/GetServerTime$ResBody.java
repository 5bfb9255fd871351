package com.gartetec.js12328.webservice.commonhandler;

/**
 * serverTime is kept as a raw string and is not parsed here.
 */
public class GetServerTime$ResBody {
    /**
     * 服务器时间
     */
    public String serverTime;
}
