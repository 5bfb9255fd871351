/*
 * Defines the server time request, which has no request body class and returns the time in
 * serverTime. isUserCbdInterface returns false, so the path is /common/getservertime.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * js12328:获取服务器时间
 */
public class GetServerTime extends CommonHandler {

    public GetServerTime(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getservertime";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getservertime";
    }

    /**
     * serverTime is a plain string and needs parsing before it can be used as a time.
     */
    public static class ResBody {
        /**
         * 服务器时间
         */
        public String serverTime;
    }
}
