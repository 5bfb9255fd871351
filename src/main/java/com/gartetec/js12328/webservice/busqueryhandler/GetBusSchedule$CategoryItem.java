package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * 车站分类某一项
 */
public class GetBusSchedule$CategoryItem {
    /**
     * One choice within a category, as an id and a name.
     */
    public String itemId;
    public String itemName;
}
