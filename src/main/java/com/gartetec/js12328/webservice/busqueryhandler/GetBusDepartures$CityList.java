package com.gartetec.js12328.webservice.busqueryhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Cities grouped under one prefix. The list starts out empty, not null.
 */
public class GetBusDepartures$CityList {
    public String prefix;
    public List<GetBusDepartures$City> cities = new ArrayList<GetBusDepartures$City>();
}
