/*
 * Defines the query for how many days ahead tickets can be sold from a departure city: ReqBody
 * carries the departure city ID and ResBody the count. With isUserCbdInterface false, the path is
 * /query/getbussaleday.
 */
package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;

/**
 * 获取某个出发城市可售天数
 */
public class GetBusSaleDay extends BusQueryHandler {

    public GetBusSaleDay(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getbussaleday";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbussaleday";
    }

    /**
     * 请求参数
     */
    public static class ReqBody {
        /**
         * 出发地的城市ID
         */
        public String departure;
    }

    /**
     * saleDays arrives as a string, so a caller that needs a number has to parse it.
     */
    public static class ResBody {
        /**
         * 可售天数
         */
        public String saleDays;
    }
}
