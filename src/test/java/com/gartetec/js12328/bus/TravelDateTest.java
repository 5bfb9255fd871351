/*
 * Opens the calendar from the home form with a departure city set. It checks every day cell
 * against the sale window and one holiday label, then returns a day to the form. cells walks the
 * view tree depth first to collect CalendarCellView instances, and key formats a Date as
 * yyyy-MM-dd. BusSearchTest reuses both to find a given day's cell.
 */
package com.gartetec.js12328.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.projectcommon.AttrResIds;
import com.gartetec.projectcommon.calendar.CalendarCellView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The travel date: the calendar that the home form opens, with the departure city's sale days and
 * the holidays from the server stand-in, and the chosen day back in the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class TravelDateTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    static void cells(View view, List<CalendarCellView> found) {
        // A cell is collected and not searched further. Other groups are walked child by child,
        // and plain views add nothing.
        if (view instanceof CalendarCellView) {
            found.add((CalendarCellView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cells(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    static String key(Date date) {
        // Locale.US keeps the digits ASCII. yyyy-MM-dd keys sort as text in date order, which the
        // range check below depends on.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    @Test
    public void calendarOffersSaleDaysMarksHolidaysAndReturnsTheDayWithItsLabel() {
        MainActivity main = AppHost.main();
        ((TextView) main.findViewById(R.id.tv_start_station)).setText("南京");
        main.findViewById(R.id.ll_select_date).performClick();
        Intent intent = AppHost.startedForResult(main, 5);
        Activity calendar = AppHost.show(intent);
        AppHost.run(1500);

        // 南京 sells 15 days: today and the 14 after it.
        Calendar day = Calendar.getInstance();
        String today = key(day.getTime());
        day.add(Calendar.DAY_OF_MONTH, 14);
        String lastSaleDay = key(day.getTime());
        // The holiday, three days ahead, is computed in the Asia/Shanghai zone and written as ISO
        // text, the same shape as key's output.
        String holiday = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(3).toString();
        List<CalendarCellView> all = new ArrayList<>();
        cells(calendar.findViewById(R.id.calendar_view), all);
        CalendarCellView outside = null;
        CalendarCellView marked = null;
        for (CalendarCellView cell : all) {
            String key = key((Date) cell.getTag());
            // A cell counts as selectable when its drawable state contains state_selectable.
            boolean selectable = Arrays.stream(cell.getDrawableState()).anyMatch(s -> s == AttrResIds.state_selectable);
            // Each cell must be selectable exactly when its key lies from today through the 14th
            // day after, both ends included. The key is used as the assertion message.
            assertEquals(key, key.compareTo(today) >= 0 && key.compareTo(lastSaleDay) <= 0, selectable);
            // The first cell outside the window is kept, to check later that clicking it does
            // nothing.
            if (!selectable && outside == null) {
                outside = cell;
            }
            if (key.equals(holiday)) {
                marked = cell;
            }
        }
        // The holiday's cell must show its label.
        assertTrue(AppHost.texts(marked).contains("庙会|"));

        // A click outside the window leaves the calendar open. The holiday click finishes it with
        // RESULT_OK.
        outside.performClick();
        assertFalse(calendar.isFinishing());
        marked.performClick();
        assertTrue(calendar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        // The form shows the chosen day as MM月dd日, a space and the holiday label.
        String monthDay = new SimpleDateFormat("MM月dd日", Locale.US).format((Date) marked.getTag());
        assertEquals(monthDay + " 庙会", ((TextView) main.findViewById(R.id.tv_set_time)).getText().toString());
    }
}
