package com.gartetec.js12328.webservice.commonhandler;

public class GetHoliday$ReqBody {
    /**
     * The range bounds are plain strings, and neither has a default.
     */
    public String startDate;
    public String endDate;
}
