/*
 * Defines the departure-city query. Because isUserCbdInterface is overridden to false,
 * BaseHandler's host lookup receives false and getServiceURL returns /query/getbusdepartures.
 * ReqBody is fixed, asking for all first-level cities with source id 0, and ResBody returns hot
 * cities plus departure cities grouped under prefixes.
 */
package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BusQueryHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 车次出发城市查询
 */
public class GetBusDepartures extends BusQueryHandler {

    public GetBusDepartures(Context context) {
        super(context);
    }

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
        // With isUserCbdInterface returning false the condition never holds, so the result is
        // always /query/getbusdepartures; the inherited handler path is used only if that override
        // returns true.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/query/getbusdepartures";
    }

    /**
     * Both fields are final with initial values, so every request sends queryType all and sourceId
     * 0 and callers cannot change them.
     */
    public static class ReqBody {
        //值"all",返回全部一级市县
        public final String queryType = "all";
        //默认为0
        public final String sourceId = "0";
    }

    /**
     * Both lists start empty, so they are not null unless reassigned.
     */
    public static class ResBody {
        /**
         * 热门出发城市
         */
        public List<GetBusDepartures.City> hotCityList = new ArrayList<GetBusDepartures.City>();
        /**
         * 一级城市列表
         */
        public List<GetBusDepartures.CityList> departureList = new ArrayList<GetBusDepartures.CityList>();
    }

    public static class City {
        public String prefixLetter;
        public String name;
        public String enName;
        public String shortEnName;
        public String type;
        public String searchName;
        public String enabled;
    }

    /**
     * One group of cities sharing a prefix string; cities starts as an empty list.
     */
    public static class CityList {
        public String prefix;
        public List<GetBusDepartures.City> cities = new ArrayList<GetBusDepartures.City>();
    }
}
