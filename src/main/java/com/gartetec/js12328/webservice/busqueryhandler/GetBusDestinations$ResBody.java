package com.gartetec.js12328.webservice.busqueryhandler;

import java.util.ArrayList;
import java.util.List;

public class GetBusDestinations$ResBody {
    /**
     * Hot destination cities. This list starts out empty, like destinationList.
     */
    public List<GetBusDestinations$City> hotCityList = new ArrayList<GetBusDestinations$City>();
    /**
     * 目的地城市列表
     */
    public List<GetBusDestinations$CityList> destinationList = new ArrayList<GetBusDestinations$CityList>();
}
