/*
 * Checks the date and time rules of DateDisplayUtils and DateTimeUtils: relative day names around
 * today, month-day and time formats, parsing, a GMT+8 start of day, weekday names, and duration
 * text. Expected weekdays are worked out independently in GMT+8 and looked up in SHORT_WEEKDAYS.
 */
package com.gartetec.projectcommon.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.gartetec.projectcommon.TestApplication;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * The date rules of the schedule search and the order screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DateRulesTest {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, since Sunday is 1 in Calendar.
     */
    private static final String[] SHORT_WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void relativeDays() {
        Date now = new Date();
        assertEquals("今天", relative(now));
        // the rule compares days of the year, so it names tomorrow and the day after within the year
        Calendar calendar = Calendar.getInstance();
        // Only runs when two more days still fit in the current year. For example, on day 365 of a
        // 365-day year, tomorrow is day 1 of the next year, and a rule that compares days of the
        // year would not name it.
        if (calendar.get(Calendar.DAY_OF_YEAR) + 2 <= calendar.getActualMaximum(Calendar.DAY_OF_YEAR)) {
            assertEquals("明天", relative(DateTimeUtils.addDays(now, 1)));
            assertEquals("后天", relative(DateTimeUtils.addDays(now, 2)));
        }
        Date inThreeDays = DateTimeUtils.addDays(now, 3);
        // Three days ahead and one day back both fall outside the named days, so the rule falls
        // back to the short weekday name.
        assertEquals(weekday(inThreeDays), relative(inThreeDays));
        Date yesterday = DateTimeUtils.addDays(now, -1);
        assertEquals(weekday(yesterday), relative(yesterday));
    }

    @Test
    public void formatsAndParses() {
        String departure = "2026-04-23 15:30:45.000";
        assertEquals("04月23日", DateDisplayUtils.formatMonthDay(app, departure));
        // Style 1 gives hour and minute joined by a colon. Style 2 gives them with Chinese hour
        // and minute units.
        assertEquals("15:30", DateDisplayUtils.formatTime(app, departure, 1));
        assertEquals("15时30分", DateDisplayUtils.formatTime(app, departure, 2));
        assertEquals("15:30:45", DateTimeUtils.formatTime(departure, true));
        assertEquals("2026-04-23", DateTimeUtils.formatDate(DateTimeUtils.parseDateTime(departure)));
        // toStartOfDayGmt8 is expected to move an early-morning time back to midnight of the same
        // day.
        assertEquals("2026-04-23 00:00:00.000",
                DateTimeUtils.formatDateTimeMillis(DateTimeUtils.toStartOfDayGmt8(DateTimeUtils.parseDateTime(
                        "2026-04-23 01:00:00.000"))));
        assertEquals("周四", DateTimeUtils.formatWeekday(DateTimeUtils.parseDateTime(departure), true));

        // a release build reads a bad date as now
        long before = System.currentTimeMillis();
        long parsed = DateTimeUtils.parseDateTime("2026-04-23").getTime();
        // The bad date is read as the current time, so the result must fall between the two clock
        // readings taken around the call.
        assertTrue(parsed >= before && parsed <= System.currentTimeMillis());

        // 90061000 ms is 86400000 + 3600000 + 60000 + 1000, that is one day, one hour, one minute
        // and one second, each written with two digits.
        assertEquals("01天01小时01分01秒", DateTimeUtils.formatDuration(app, 90061000L, Color.RED, Color.BLACK).toString());
        // When there are no whole days, the day part is left out.
        assertEquals("01小时00分00秒", DateTimeUtils.formatDuration(app, 3600000L, Color.RED, Color.BLACK).toString());
        // 999 ms is less than one second, which gives empty text.
        assertEquals("", DateTimeUtils.formatDuration(app, 999L, Color.RED, Color.BLACK).toString());
    }

    private String relative(Date date) {
        // Sends the date through its text form, since formatRelativeDate takes a date-time string.
        return DateDisplayUtils.formatRelativeDate(app, DateTimeUtils.formatDateTimeMillis(date));
    }

    private static String weekday(Date date) {
        // The weekday is computed in GMT+8, so the expected value matches the time zone of the
        // rule under test.
        Calendar beijing = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        beijing.setTime(date);
        return SHORT_WEEKDAYS[beijing.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
