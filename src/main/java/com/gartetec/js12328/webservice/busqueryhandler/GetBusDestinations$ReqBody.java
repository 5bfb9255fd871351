package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * departure has no default and must be set by the caller.
 */
public class GetBusDestinations$ReqBody {
    /**
     * 出发地的城市ID
     */
    public String departure;
}
