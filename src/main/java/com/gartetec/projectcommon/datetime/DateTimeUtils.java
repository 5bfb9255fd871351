/*
 * Static helpers that compute day differences, shift and truncate dates, format durations as
 * colored text spans, and parse or format date strings. The fixed-pattern formatters are created
 * once and shared by every caller, and all of them use GMT+8 through BeijingDateFormat. formatTime
 * passes a DateTimePattern to formatWithPattern, which parses the input with parseDateTime and
 * reformats it with the formatter that pattern builds. daysBetween, dayOfYearDifference and
 * addDays use the default time zone, while toStartOfDayGmt8 works in GMT+8.
 */
package com.gartetec.projectcommon.datetime;

import android.content.Context;
import android.text.Spanned;

import com.gartetec.androidcommon.AppConfig;
import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.androidcommon.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 此类提供用于日期、时间的各种方法。
 *
 */
public class DateTimeUtils {

    /**
     * This pattern is both read by parseDateTime and written by formatDateTimeMillis, so text
     * produced by one parses with the other.
     */
    private static final SimpleDateFormat dateTimeMillisFormat = new BeijingDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat dateTimeSecondFormat = new BeijingDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat dateTimeMinuteFormat = new BeijingDateFormat("yyyy-MM-dd HH:mm", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat dateFormat = new BeijingDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat timeFormat = new BeijingDateFormat("HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat timeMinuteFormat = new BeijingDateFormat("HH:mm", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat weekdayFormat = new BeijingDateFormat("EEEE", Locale.SIMPLIFIED_CHINESE);
    private static final SimpleDateFormat shortWeekdayFormat = new BeijingDateFormat("EE", Locale.SIMPLIFIED_CHINESE);

    /**
     * 获取两个Calendar中的日期之间间隔的天数
     */
    public static int daysBetween(Calendar calendar1, Calendar calendar2) {
        // Compares raw instants, not calendar dates. The difference is divided by 86,400,000 ms
        // and truncated toward zero, so 36 hours later gives 1 and 36 hours earlier gives -1.
        long time1 = calendar1.getTimeInMillis(), time2 = calendar2.getTimeInMillis();
        return (int) ((time2 - time1) / (1000 * 3600 * 24));
    }

    /**
     * 计算dateTo在年内的天数比dateFrom大(正数)或小(负数)多少天
     */
    public static int dayOfYearDifference(Date dateFrom, Date dateTo) {
        // Only the day-of-year fields are compared and the year is ignored, so going from day 365
        // of one year to day 1 of the next gives 1 - 365 = -364.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateFrom);
        int dayOfYearFrom = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(dateTo);
        int dayOfYearTo = calendar.get(Calendar.DAY_OF_YEAR);

        return dayOfYearTo - dayOfYearFrom;
    }

    /**
     * 需要格式化的时间间隔长度，单位是毫秒
     */
    public static Spanned formatDuration(Context context, long timeInterval, int numberColor, int unitColor) {
        long currentInterval = timeInterval;
        // Splits the interval into whole days, hours, minutes and seconds by repeated division and
        // subtraction. Any milliseconds left under one second are dropped.
        long day = currentInterval / (24 * 60 * 60 * 1000);
        currentInterval = currentInterval - day * 24 * 60 * 60 * 1000;

        long hour = currentInterval / (60 * 60 * 1000);
        currentInterval = currentInterval - hour * 60 * 60 * 1000;

        long minute = currentInterval / (60 * 1000);
        currentInterval = currentInterval - minute * 60 * 1000;

        long second = currentInterval / 1000;
        context.getResources();

        SpannableBuilder spanBuilder = new SpannableBuilder();
        // Leading zero units are skipped, but once a nonzero unit has been written, every later
        // zero unit is padded as 00. For example, 90,061,000 ms = 86,400,000 + 3,600,000 + 60,000
        // + 1,000 gives 01天01小时01分01秒, and 3,600,000 ms gives 01小时00分00秒. An interval under 1,000
        // ms, or a negative one, gives an empty span, because every check needs a value above
        // zero.
        boolean lastUnitExists = false;
        if (day > 0) {
            ClickableTextSpan daySpan = new ClickableTextSpan(String.format(Locale.getDefault(), "%02d", day)).color(numberColor);
            spanBuilder.append(daySpan);
            ClickableTextSpan dayUnitSpan = new ClickableTextSpan("天").color(unitColor);
            spanBuilder.append(dayUnitSpan);
            lastUnitExists = true;
        }

        if (hour > 0) {
            ClickableTextSpan hourSpan = new ClickableTextSpan(String.format(Locale.getDefault(), "%02d", hour)).color(numberColor);
            spanBuilder.append(hourSpan);
            ClickableTextSpan hourUnitSpan = new ClickableTextSpan("小时").color(unitColor);
            spanBuilder.append(hourUnitSpan);
            lastUnitExists = true;
        } else {
            if (lastUnitExists) {
                ClickableTextSpan paddingHourSpan = new ClickableTextSpan("00").color(numberColor);
                spanBuilder.append(paddingHourSpan);
                ClickableTextSpan hourUnitSpan = new ClickableTextSpan("小时").color(unitColor);
                spanBuilder.append(hourUnitSpan);
                lastUnitExists = true;
            }
        }

        if (minute > 0) {
            ClickableTextSpan minuteSpan = new ClickableTextSpan(String.format(Locale.getDefault(), "%02d", minute)).color(numberColor);
            spanBuilder.append(minuteSpan);
            ClickableTextSpan minuteUnitSpan = new ClickableTextSpan("分").color(unitColor);
            spanBuilder.append(minuteUnitSpan);
            lastUnitExists = true;
        } else {
            if (lastUnitExists) {
                ClickableTextSpan paddingMinuteSpan = new ClickableTextSpan("00").color(numberColor);
                spanBuilder.append(paddingMinuteSpan);
                ClickableTextSpan minuteUnitSpan = new ClickableTextSpan("分").color(unitColor);
                spanBuilder.append(minuteUnitSpan);
                lastUnitExists = true;
            }
        }

        if (second > 0) {
            ClickableTextSpan secondSpan = new ClickableTextSpan(String.format("%02d", second)).color(numberColor);
            spanBuilder.append(secondSpan);

            ClickableTextSpan secondUnitSpan = new ClickableTextSpan("秒").color(unitColor);
            spanBuilder.append(secondUnitSpan);
        } else {
            if (lastUnitExists) {
                ClickableTextSpan second0Span = new ClickableTextSpan("00").color(numberColor);
                spanBuilder.append(second0Span);
                ClickableTextSpan secondUnitSpan = new ClickableTextSpan("秒").color(unitColor);
                spanBuilder.append(secondUnitSpan);
            }

        }
        return spanBuilder.build();
    }

    public static Date parseDateTime(String dateTimeText) {
        try {
            // The input must match yyyy-MM-dd HH:mm:ss.SSS and is read as GMT+8 time.
            return dateTimeMillisFormat.parse(dateTimeText);
        } catch (ParseException e) {
            // When AppConfig.isDebug() is true, unparsable text throws. Otherwise the failure is
            // logged and the current time is returned, so this path never yields null.
            if (AppConfig.isDebug()) {
                throw new RuntimeException("Cannot valueOf date from " + dateTimeText);
            }
            Logger.warn("DateTimeUtils", "Cannot valueOf date from " + dateTimeText);
            return new Date();
        }
    }

    /**
     * 格式化时间，输出格式yyyy-MM-dd HH:mm:ss.SSS
     */
    public static String formatDateTimeMillis(Date date) {
        if (date == null) {
            // Follows the same policy as parseDateTime: throw when AppConfig.isDebug() is true,
            // otherwise format the current time in place of null.
            if (AppConfig.isDebug()) {
                throw new RuntimeException("Date to format is null");
            }
            date = new Date();
        }
        return dateTimeMillisFormat.format(date);
    }

    /**
     * 格式化当前日期，格式 星期三（或 周三）
     *
     * @param date 时间
     * @param shortWeekDayName true为周+数字，false为星期+数字
     * @return 格式化后的日期
     */
    public static String formatWeekday(Date date, boolean shortWeekDayName) {
        if (shortWeekDayName) {
            return shortWeekdayFormat.format(date);
        } else {
            return weekdayFormat.format(date);
        }
    }

    public static Date addDays(Date date, int numDays) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries into month and year, so a negative count steps back across year
        // boundaries. The calendar uses the default time zone.
        calendar.add(Calendar.DAY_OF_YEAR, numDays);
        return calendar.getTime();
    }

    /**
     * 格式化日期
     *
     * @param date 时间
     * @return 日期格式化结果，形如yyyy-MM-dd
     */
    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    public static Date toStartOfDayGmt8(Date date) {
        if (date == null) {
            return null;
        }
        TimeZone gmt8 = TimeZone.getTimeZone("GMT+8");
        // Midnight is taken in GMT+8 whatever the device zone. An instant at 23:30 UTC is 07:30 of
        // the next day in GMT+8, so the result is 00:00 GMT+8 of that day, which is 16:00 UTC of
        // the original UTC day.
        Calendar calendar = Calendar.getInstance(gmt8);
        calendar.setTime(date);
        calendar = DateTimeUtils.truncateToDay(calendar);
        calendar.getTime();
        return calendar.getTime();
    }

    /**
     * Changes and returns the same Calendar, so the caller's instance loses its time of day while
     * its date fields stay as they were.
     */
    public static Calendar truncateToDay(Calendar calendar) {
        if (calendar == null) {
            return null;
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * 格式化时间
     *
     * @param timeToFormat 需要格式化的时间
     * @param withSecond 是否包含秒
     */
    public static String formatTime(String timeToFormat, boolean withSecond) {
        if (withSecond) {
            // This branch builds HH:mm:ss, and the other builds HH:mm with an empty minute
            // separator and no seconds field. Either way the input must be full yyyy-MM-dd
            // HH:mm:ss.SSS text, because formatWithPattern parses it through parseDateTime.
            return formatWithPattern(timeToFormat, new DateTimePattern(null, null, null, ":", ":", ""));
        }
        return formatWithPattern(timeToFormat, new DateTimePattern(null, null, null, ":", "", null));
    }

    /**
     * 格式化时间 如果没有设置分隔符则参数为null
     *
     * @param timeToFormat 需要格式化的时间
     * @param pattern 指定的时间格式
     * @return 格式化后的时间
     */
    public static String formatWithPattern(String timeToFormat, DateTimePattern pattern) {
        if (pattern == null) {
            throw new RuntimeException("No datetime suffix supplied.");
        }

        // A new formatter is built from the pattern on every call. Parsing and formatting both use
        // GMT+8, so the printed clock time matches the input text.
        SimpleDateFormat dateFormat = pattern.toDateFormat();
        Date date = parseDateTime(timeToFormat);
        return dateFormat.format(date);
    }
}
