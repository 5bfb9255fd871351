package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * The fields are final, so every request sends the same values.
 */
public class GetBusDepartures$ReqBody {
    //值"all",返回全部一级市县
    public final String queryType = "all";
    //默认为0
    public final String sourceId = "0";
}
