package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;

/**
 * 车次出发城市查询
 */
public class GetBusDepartures extends BusQueryHandler {

    public GetBusDepartures(Context context) {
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
        return "getbusdepartures";
    }

    @Override
    public String getServiceURL() {
        // Flipping the flag alone switches back to the shared handler path.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbusdepartures";
    }
}
