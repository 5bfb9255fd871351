package com.gartetec.js12328.webservice.busqueryhandler;

import com.gartetec.projectcommon.webservice.response.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class GetBusSchedule$ResBody {
    public List<GetBusSchedule$Schedule> scheduleList = new ArrayList<GetBusSchedule$Schedule>();
    public List<GetBusSchedule$Category> categoryList = new ArrayList<GetBusSchedule$Category>();
    /**
     * pageInfo has no default, unlike both lists, and stays null until assigned.
     */
    public PageInfo pageInfo;

}
