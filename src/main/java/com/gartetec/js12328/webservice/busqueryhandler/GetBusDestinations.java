/*
 * Defines the query for destination cities reachable from a departure city: the caller sets the
 * departure city ID in ReqBody, and the reply carries hot cities and destinations grouped by
 * prefix. Overriding isUserCbdInterface to false passes false to BaseHandler's host lookup and
 * makes getServiceURL return /query/getbusdestinations.
 */
package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据出发城市获取目的地城市列表
 */
public class GetBusDestinations extends BusQueryHandler {
    public GetBusDestinations(Context context) {
        super(context);
    }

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
        // Always yields /query/getbusdestinations while isUserCbdInterface returns false.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbusdestinations";
    }

    public static class ReqBody {
        /**
         * 出发地的城市ID
         */
        public String departure;
    }

    /**
     * Both lists start empty; this City carries only name fields, fewer than
     * GetBusDepartures.City.
     */
    public static class ResBody {
        public List<GetBusDestinations.City> hotCityList = new ArrayList<GetBusDestinations.City>();
        /**
         * 目的地城市列表
         */
        public List<GetBusDestinations.CityList> destinationList = new ArrayList<GetBusDestinations.CityList>();
    }

    public static class City {
        public String prefixLetter;
        public String name;
        public String enName;
        public String shortEnName;
    }

    public static class CityList {
        public String prefix;
        public List<GetBusDestinations.City> cities = new ArrayList<GetBusDestinations.City>();
    }
}
