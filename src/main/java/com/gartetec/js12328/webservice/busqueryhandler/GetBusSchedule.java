package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;

/**
 * 查询车票信息
 */
public class GetBusSchedule extends BusQueryHandler {

    /**
     * The constructor is protected; instances are made through
     * GetBusSchedule$ReqBody.getWebService.
     */
    protected GetBusSchedule(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getbusschedule";
    }

    @Override
    public String getServiceURL() {
        // False from isUserCbdInterface makes this always return the /query path.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbusschedule";
    }
}
