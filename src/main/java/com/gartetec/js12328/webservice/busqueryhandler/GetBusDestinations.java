package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;

/**
 * 根据出发城市获取目的地城市列表
 */
public class GetBusDestinations extends BusQueryHandler {
    public GetBusDestinations(Context context) {
        super(context);
    }

    /**
     * False selects the non-CBD host and the /query path below.
     */
    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getbusdestinations";
    }

    @Override
    public String getServiceURL() {
        // Flipping the flag alone switches back to the shared handler path.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbusdestinations";
    }
}
