package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * 请求参数
 */
public class GetBusSaleDay$ReqBody {
    /**
     * 出发地的城市ID
     */
    public String departure;
}
