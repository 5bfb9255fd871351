/*
 * Builds a CalendarPickerView in single-selection mode over an eight-day range that spans two
 * months, with one holiday label and one more day passed to setHolidays, and checks what it lays
 * out and how clicks select. Cells are found by walking the whole view tree and matching the Date
 * each CalendarCellView carries as its tag. Every listener event is appended to calls, so the
 * tests can assert both the order and the content of the events.
 */
package com.gartetec.projectcommon.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetec.projectcommon.TestApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class CalendarPickerViewTest {

    /**
     * Parses the dates used in setup and turns cell tags back into day keys. Locale.US keeps the
     * digits ASCII, so the keys compare equal to the literals.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private final List<String> calls = new ArrayList<>();
    private CalendarPickerView calendar;

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A null AttributeSet means the view is built in code rather than inflated from XML.
        calendar = new CalendarPickerView(activity, null);
        calendar.setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateClicked(Date date) {
                calls.add("clicked " + format.format(date));
            }

            @Override
            public void onDateSelected(Date date, String label) {
                calls.add("selected " + format.format(date) + " " + label);
            }
        });
        Map<String, String> holidays = new HashMap<>();
        holidays.put("2026-02-01", "春节");
        // init sets the selectable range. The chained calls pick single-selection mode and the day
        // that is selected at the start.
        calendar.init(format.parse("2026-01-28"), format.parse("2026-02-04"))
                .inMode(SelectionMode.SINGLE).withSelectedDate(format.parse("2026-01-30"));
        // The map ties a day key to the label that onDateSelected later reports. The list names a
        // further day in the same key format.
        calendar.setHolidays(holidays, Arrays.asList("2026-02-02"));
    }

    /**
     * The cell of the given day, found by its date tag.
     */
    private CalendarCellView cell(String day) {
        List<View> found = new ArrayList<>();
        collect(calendar, found);
        for (View view : found) {
            if (view instanceof CalendarCellView && format.format((Date) view.getTag()).equals(day)) {
                return (CalendarCellView) view;
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /**
     * Depth-first pre-order walk: each parent is added before its children, and the root is
     * included.
     */
    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    @Test
    public void showsTheMonthsOfItsRange() {
        List<View> found = new ArrayList<>();
        collect(calendar, found);
        List<String> texts = new ArrayList<>();
        int cells = 0;
        for (View view : found) {
            // Month titles are recognized by their trailing month character.
            if (view instanceof TextView && ((TextView) view).getText().toString().endsWith("月")) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof CalendarCellView) {
                cells++;
            }
        }
        assertEquals(Arrays.asList("2026年1月", "2026年2月"), texts);
        // Both months are drawn in full even though the range covers only a few days of each: 31
        // cells for the first month plus 28 for the second.
        assertEquals(31 + 28, cells);
    }

    @Test
    public void selectsOneDayInSingleMode() throws Exception {
        assertTrue(cell("2026-01-30").isSelected());

        // A click on a day inside the range moves the single selection. The listener hears the
        // click first, then the selection with that day's holiday label.
        cell("2026-02-01").performClick();
        assertTrue(cell("2026-02-01").isSelected());
        assertFalse(cell("2026-01-30").isSelected());
        assertEquals(Arrays.asList("clicked 2026-02-01", "selected 2026-02-01 春节"), calls);
    }

    @Test
    public void refusesADayOutsideTheRange() throws Exception {
        // These two days lie just past each end of the range. They still have cells because whole
        // months are drawn, but clicking them must produce no callback and leave the selection
        // unchanged.
        cell("2026-02-05").performClick();
        cell("2026-01-27").performClick();
        assertTrue(calls.isEmpty());
        assertTrue(cell("2026-01-30").isSelected());
        assertFalse(cell("2026-02-05").isSelected());
    }
}
