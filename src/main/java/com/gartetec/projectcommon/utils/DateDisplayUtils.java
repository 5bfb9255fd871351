/*
 * Builds display strings for dates. It produces month-day and hour-minute text with localized unit
 * words from resources. It also gives a relative label: today, tomorrow, the day after tomorrow,
 * or otherwise a weekday name. Each Date overload turns its argument into the form the other
 * overload takes. Formatting and date arithmetic are left to DateTimeUtils.
 */
package com.gartetec.projectcommon.utils;

import android.content.Context;

import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.datetime.DateTimePattern;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import java.util.Date;

public class DateDisplayUtils {

    /**
     * 格式化为例如：4月23
     */
    public static String formatMonthDay(Context context, String dateTimeStr) {
        // 格式化-> month
        String tempMonth = context.getString(StringIds.month);
        // 格式化-> day
        String tempDay = context.getString(StringIds.day);
        // Only the month and day slots of the pattern are filled, each with its localized unit
        // text; the other slots stay null.
        String stringDate = DateTimeUtils.formatWithPattern(dateTimeStr, new DateTimePattern(null,
                tempMonth, tempDay, null, null, null));
        return new StringBuffer().append(stringDate).toString();
    }

    /**
     * 格式化为例如：15时30分/15:30
     */
    public static String formatTime(Context context, String dateTimeText, int kind) {
        DateTimePattern pattent = null;
        // kind 1 gives the colon form such as 15:30, with an empty minute suffix; any other value
        // uses the localized hour and minute units, as in 15时30分.
        if (kind == 1) {
            pattent = new DateTimePattern(null, null, null, ":", "", null);
        } else {
            // 格式化-> hour
            String tempHour = context.getString(StringIds.hour);
            // 格式化-> minute
            String tempMinute = context.getString(StringIds.minute);
            pattent = new DateTimePattern(null, null, null, tempHour, tempMinute, null);
        }
        String stringTime = DateTimeUtils.formatWithPattern(dateTimeText, pattent);
        return new StringBuffer().append(stringTime).toString();
    }

    /**
     * 格式化为日期格式，根据输入日期换成 4月23 样式
     *date类型
     */
    public static String formatMonthDay(Context context,Date date) {
        // The Date is first turned into text so the string overload does the formatting.
        String dateTime= DateTimeUtils.formatDateTimeMillis(date);
        return formatMonthDay(context,dateTime);
    }

    /**
     * yyyy-MM-dd 日期格式相对于今做比较， 已今天、明天、后天、周X 为单位显示
     * @param dateString yyyy-MM-dd 格式如1984-03-15
     */
    public static String formatRelativeDate(Context context, String dateString) {
        // The string is parsed to a Date and handed to the Date overload.
        return formatRelativeDate(context, DateTimeUtils.parseDateTime(dateString));
    }

    /**
     * 根据传入的时间点，输出相对于当前时间的相对日期
     */
    public static String formatRelativeDate(Context context, Date date) {
        StringBuffer buffer = new StringBuffer();
        // 今天
        Date now = new Date();
        // Only differences of 0, 1 and 2 get words; anything else, including a negative difference
        // for a past date, falls through to the weekday name.
        int dayOfYearDifference = DateTimeUtils.dayOfYearDifference(now, date);
        if (dayOfYearDifference == 0) {
            buffer.append(context.getResources().getString(StringIds.date_today));
        } else if (dayOfYearDifference == 1) {// 明天
            buffer.append(context.getResources().getString(StringIds.date_tomorrow));
        } else if (dayOfYearDifference == 2) {// 后天
            buffer.append(context.getResources().getString(StringIds.date_day_after_tomorrow));
        } else {// 周X
            buffer.append(DateTimeUtils.formatWeekday(date, true));
        }
        return buffer.toString();
    }

}
