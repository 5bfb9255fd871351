package com.gartetec.js12328.webservice.busqueryhandler;

import java.util.ArrayList;
import java.util.List;

public class GetBusDestinations$CityList {
    public String prefix;
    public List<GetBusDestinations$City> cities = new ArrayList<GetBusDestinations$City>();
}
