package com.gartetec.js12328.webservice.busqueryhandler;

import java.util.List;

/**
 * 车站分类
 */
public class GetBusSchedule$Category {
    public String categoryId;
    public String categoryName;
    /**
     * categoryItems has no default and stays null until it is assigned.
     */
    public List<GetBusSchedule$CategoryItem> categoryItems;
}
