package com.gartetec.js12328.webservice.commonhandler;

import java.util.List;

public class GetHoliday$HolidayModel {
    public String holidayDate;
    public String holidayName;
    /**
     * restDays has no default and stays null until assigned.
     */
    public List<String> restDays;
}
