package com.gartetec.js12328.webservice.commonhandler;

import java.util.List;

public class GetHoliday$ResBody {
    /**
     * isSuccess is a string, not a boolean, so compare its text.
     */
    public String isSuccess;

    public String description;

    public List<GetHoliday$HolidayModel> holidayList;
}
