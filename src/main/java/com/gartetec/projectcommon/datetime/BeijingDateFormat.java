/*
 * A SimpleDateFormat subclass whose constructors fix the time zone to a constant GMT+8 offset.
 */
package com.gartetec.projectcommon.datetime;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 执行日期、时间格式化的类，统一设置时区为北京时间
 */
public class BeijingDateFormat extends SimpleDateFormat {

    public BeijingDateFormat() {
        super();
        // A fixed offset, so no daylight-saving shift ever applies.
        setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }

    public BeijingDateFormat(String pattern, Locale locale) {
        super(pattern, locale);
        setTimeZone(TimeZone.getTimeZone("GMT+8"));
    }
}
