package com.gartetec.js12328.webservice.busqueryhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Both lists start empty, so callers can iterate them before a response fills them.
 */
public class GetBusDepartures$ResBody {
    /**
     * 热门出发城市
     */
    public List<GetBusDepartures$City> hotCityList = new ArrayList<GetBusDepartures$City>();
    /**
     * 一级城市列表
     */
    public List<GetBusDepartures$CityList> departureList = new ArrayList<GetBusDepartures$CityList>();
}
