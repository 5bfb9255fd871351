/*
 * Defines the holiday request for a date range: ReqBody carries start and end dates as strings,
 * and ResBody returns a success flag, a description and holidays, each with a date, a name and
 * rest days. isUserCbdInterface returns false, so the path is /common/getholiday.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

import java.util.List;

/**
 * 获取节假日接口
 */
public class GetHoliday extends CommonHandler {
    public GetHoliday(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getholiday";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getholiday";
    }

    public static class ReqBody {
        public String startDate;
        public String endDate;
    }

    public static class ResBody {
        public String isSuccess;

        public String description;

        /**
         * holidayList and restDays have no initial values, unlike the lists pre-filled in other
         * responses, so both are null unless the response fills them.
         */
        public List<GetHoliday.HolidayModel> holidayList;
    }

    public static class HolidayModel {
        public String holidayDate;
        public String holidayName;
        public List<String> restDays;
    }
}
