/*
 * Builds a SimpleDateFormat pattern from per-field separators and returns a GMT+8 formatter for
 * the Simplified Chinese locale.
 */
package com.gartetec.projectcommon.datetime;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 封装日期执行格式化的类
 *
 */
public class DateTimePattern {

    /**
     * The defaults give year-month-day followed by hour:minute:second. A null separator drops its
     * field entirely, while an empty one keeps the field with nothing after it.
     */
    private String yearSeparator = "-";
    private String monthSeparator = "-";
    private String daySeparator = " ";
    private String hourSeparator = ":";
    private String minuteSeparator = ":";
    private String secondSeparator = "";

    public DateTimePattern() {
    }

    /**
     * 初始化时间格式化分隔符
     *
     * @param yearSeparator 年份分隔符
     * @param monthSeparator 月份分隔符
     * @param daySeparator 日期分隔符
     * @param hourSeparator 小时分隔符
     * @param minuteSeparator 分钟分隔符
     * @param secondSeparator 秒分隔符
     */
    public DateTimePattern(String yearSeparator, String monthSeparator, String daySeparator, String hourSeparator, String minuteSeparator, String secondSeparator) {
        this.yearSeparator = yearSeparator;
        this.monthSeparator = monthSeparator;
        this.daySeparator = daySeparator;
        this.hourSeparator = hourSeparator;
        this.minuteSeparator = minuteSeparator;
        this.secondSeparator = secondSeparator;
    }

    /**
     * Fields are always emitted in year-to-second order. For example, separators (null, null,
     * null, ":", "", null) give "HH:mm", and (null, null, null, ":", ":", "") give "HH:mm:ss".
     */
    public SimpleDateFormat toDateFormat() {
        StringBuilder patternBuilder = new StringBuilder();
        if (yearSeparator != null) {
            patternBuilder.append("yyyy" + yearSeparator);
        }
        if (monthSeparator != null) {
            patternBuilder.append("MM" + monthSeparator);
        }
        if (daySeparator != null) {
            patternBuilder.append("dd" + daySeparator);
            // When both the day and the hour fields are present, one more space is added after the
            // day separator, before the hour.
            if (hourSeparator != null) {
                patternBuilder.append(" ");
            }
        }
        if (hourSeparator != null) {
            patternBuilder.append("HH" + hourSeparator);
        }

        if (minuteSeparator != null) {
            patternBuilder.append("mm" + minuteSeparator);
        }

        if (secondSeparator != null) {
            patternBuilder.append("ss" + secondSeparator);
        }

        return new BeijingDateFormat(patternBuilder.toString(), Locale.SIMPLIFIED_CHINESE);
    }
}
