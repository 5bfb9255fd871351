/*
 * Carries rest dates and a day-type map, keyed by string, for CalendarSelectActivity's calendar.
 */
package com.gartetec.js12328.common.ui;

import java.util.List;
import java.util.Map;

class HolidayInfo {

    public List<String> restDates;
    public Map<String, String> dayTypes;
    final CalendarSelectActivity mActivity;

    HolidayInfo(CalendarSelectActivity activity) {
        mActivity = activity;
    }

}
