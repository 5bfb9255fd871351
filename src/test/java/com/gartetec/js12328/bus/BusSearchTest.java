/*
 * Runs searches from the home form through the calendar screen to the result screen, and checks
 * the schedules the result lists for the route and day. The static search helper is the shared
 * entry point. It fills both cities and opens the calendar under request code 5. It then clicks
 * the cell whose date is the given number of days ahead, hands the calendar's result back to the
 * main screen, and clicks search. rows and schedule read GetBusSchedule.Schedule items straight
 * from the list adapter. tap clicks a view, then lets 1500 ms pass through AppHost.run so the list
 * has reloaded before the next check.
 */
package com.gartetec.js12328.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.bus.ui.orderwrite.BusOrderWriteActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSchedule;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.calendar.CalendarCellView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The search result: the stand-in's schedules for the form's route and day, paging, reload,
 * sort, filter, day switch, the empty state, and choosing a schedule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class BusSearchTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Searches from the home form with the day the given number of days ahead chosen in the
     * calendar, and shows the result screen.
     */
    static Activity search(MainActivity main, String from, String to, int days) {
        ((TextView) main.findViewById(R.id.tv_start_station)).setText(from);
        ((TextView) main.findViewById(R.id.tv_arrive_station)).setText(to);
        main.findViewById(R.id.ll_select_date).performClick();
        // The date row must have started an activity for request code 5. This intent is used later
        // to return the calendar's result to the main screen.
        Intent intent = AppHost.startedForResult(main, 5);
        Activity calendar = AppHost.next(main);
        AppHost.run(1000);
        Calendar day = Calendar.getInstance();
        // Shifting today by days, e.g. 3 for three days ahead, gives the date to find. Cells are
        // matched by their yyyy-MM-dd key, so the time of day does not matter.
        day.add(Calendar.DAY_OF_MONTH, days);
        List<CalendarCellView> cells = new ArrayList<>();
        TravelDateTest.cells(calendar.findViewById(R.id.calendar_view), cells);
        for (CalendarCellView cell : cells) {
            // Each cell's tag is its Date. Only the matching cell is clicked; if no cell matches,
            // no day is chosen.
            if (TravelDateTest.key((Date) cell.getTag()).equals(TravelDateTest.key(day.getTime()))) {
                cell.performClick();
            }
        }
        // Delivers the calendar's result intent to the main screen as if the calendar had
        // returned. The form then shows the chosen day before search is clicked.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(calendar).getResultIntent());
        main.findViewById(R.id.bt_search).performClick();
        Activity result = AppHost.next(main);
        // Gives the result screen 1.5 s to load its first page before it is returned.
        AppHost.run(1500);
        return result;
    }

    /** Each row's departure time and price, as the adapter holds them. */
    static String rows(Activity result) {
        ListView list = (ListView) result.findViewById(R.id.listView);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            GetBusSchedule.Schedule schedule = (GetBusSchedule.Schedule) list.getAdapter().getItem(i);
            // Each row becomes "time price,", e.g. "06:00 25,". Splitting the text on commas
            // therefore counts the rows, because String.split drops the empty string after the
            // trailing comma.
            builder.append(schedule.dptTime).append(' ').append(schedule.ticketPrice).append(',');
        }
        return builder.toString();
    }

    @Test
    public void resultListsTheRoutesSchedulesPagesUpAndReloadsDown() {
        Activity result = search(AppHost.main(), "苏州", "无锡", 3);
        // The custom title bar must show the route as from city, spaced dash, to city.
        assertTrue(AppHost.texts(result.getActionBar().getCustomView()).contains("苏州 - 无锡|"));
        String rows = rows(result);
        assertTrue(rows, rows.startsWith("06:00 25,06:30 25,"));
        // The first page holds 20 schedules.
        assertEquals(20, rows.split(",").length);

        ListView list = (ListView) result.findViewById(R.id.listView);
        View pull = result.findViewById(R.id.pull_to_refresh_layout);
        // Selecting row 19, the last of the first page, puts the list at its bottom. The upward
        // drag from y 400 to 100 on the pull layout then loads the next page: 5 more rows, 25 in
        // all, ending at 18:00.
        list.setSelection(19);
        AppHost.run(200);
        AppHost.drag(pull, 400, 100);
        AppHost.run(1500);
        assertEquals(25, rows(result).split(",").length);
        assertTrue(rows(result).endsWith("17:30 25,18:00 25,"));

        // Back at the top, a downward drag from 100 to 400 reloads. The list must then equal the
        // first page again, not keep all 25 rows.
        list.setSelection(0);
        AppHost.run(200);
        AppHost.drag(pull, 100, 400);
        AppHost.run(1500);
        assertEquals(rows, rows(result));
    }

    static String first(Activity result) {
        // The text before the first comma is the top row's time and price.
        return rows(result).split(",")[0];
    }

    static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    static void tap(View view, int id) {
        view.findViewById(id).performClick();
        // Waiting 1.5 s after each click lets a sort, filter or day change reload the list before
        // it is read.
        AppHost.run(1500);
    }

    @Test
    public void sortsByTimeAndByPriceBothWays() {
        Activity result = search(AppHost.main(), "南京", "苏州", 3);
        // Departures start ascending, so 06:30 is first. The first tap on departure reverses them
        // and puts 21:00 first; the second tap restores ascending order.
        assertEquals("06:30 66", first(result));
        tap(result, R.id.ll_search_result_start);
        assertEquals("21:00 58", first(result));
        tap(result, R.id.ll_search_result_start);
        assertEquals("06:30 66", first(result));
        // The first tap on price puts the ¥66 rows first and the ¥58 rows last. The second tap
        // reverses this: 07:10 becomes the first ¥58 row and 19:30 the last ¥66 row.
        tap(result, R.id.ll_search_result_price);
        assertEquals("06:30 66", first(result));
        assertTrue(rows(result).endsWith("21:00 58,"));
        tap(result, R.id.ll_search_result_price);
        assertEquals("07:10 58", first(result));
        assertTrue(rows(result).endsWith("19:30 66,"));

        // Another day shows departures ascending again, so the next tap on departure sorts them descending.
        tap(result, R.id.ll_search_result_start);
        tap(result, R.id.ll_search_result_day_after);
        assertEquals("06:30 66", first(result));
        tap(result, R.id.ll_search_result_start);
        assertEquals("21:00 58", first(result));
    }

    @Test
    public void filterNarrowsTheListAndItsResetBringsAllBack() {
        Activity result = search(AppHost.main(), "南京", "苏州", 3);
        tap(result, R.id.ll_search_result_screen);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView categories = (ListView) pop.findViewById(R.id.ll_search_result_pop_left);
        ListView items = (ListView) pop.findViewById(R.id.ll_search_result_pop_right);
        // The pop window lists four categories on the left. For the first category, the right list
        // shows the no-limit entry followed by the departure stations.
        assertEquals("出发车站|到达车站|车型|发车时段|", AppHost.rows(categories));
        assertEquals("不限|南京客运南站|南京中央门汽车站|", AppHost.rows(items));
        // Position 2 is the second station. Confirming keeps only that station's four schedules,
        // all at ¥58.
        items.performItemClick(null, 2, 2);
        tap(pop, R.id.tv_search_result_pop_sure);
        assertEquals("07:10 58,10:40 58,15:20 58,21:00 58,", rows(result));

        tap(result, R.id.ll_search_result_screen);
        // Reset followed by confirm restores all 11 schedules of the day.
        tap(pop, R.id.tv_search_result_pop_reset);
        tap(pop, R.id.tv_search_result_pop_sure);
        assertEquals(11, rows(result).split(",").length);
    }

    @Test
    public void dayButtonsMoveTheDateAndReload() {
        Activity result = search(AppHost.main(), "南京", "苏州", 3);
        TextView chosen = (TextView) result.findViewById(R.id.tv_search_result_day_chosen);
        String day3 = chosen.getText().toString();
        // dptDate is parsed as an ISO date, so LocalDate.parse can check that the next-day button
        // moves the schedules exactly one day ahead. The previous-day button must then restore
        // both the date and the chosen-day label.
        String date3 = schedule(result, 0).dptDate;
        tap(result, R.id.ll_search_result_day_after);
        String date4 = schedule(result, 0).dptDate;
        assertEquals(java.time.LocalDate.parse(date3).plusDays(1).toString(), date4);
        assertTrue(!day3.equals(chosen.getText().toString()));
        tap(result, R.id.ll_search_result_day_before);
        assertEquals(date3, schedule(result, 0).dptDate);
        assertEquals(day3, chosen.getText().toString());
    }

    @Test
    public void routeWithoutSchedulesShowsTheEmptyState() {
        Activity result = search(AppHost.main(), "南京", "杭州", 3);
        // A route with no schedules leaves the adapter empty and shows the no-result layout.
        assertEquals(0, ((ListView) result.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(View.VISIBLE, result.findViewById(IdRes.layout_no_result).getVisibility());
    }

    @Test
    public void scheduleWithTicketsLeftOpensOrderWritingASoldOutOneDoesNot() throws Exception {
        // Opening order writing uses a logged-in main screen.
        Activity result = search(host.loggedInMain("13800138000", "123456"), "南京", "苏州", 3);
        ListView list = (ListView) result.findViewById(R.id.listView);
        // soldOut starts at the row count, past the last row. The loop then keeps the last row
        // whose ticketLeft is "0", which must be the 12:00 schedule.
        int soldOut = rows(result).split(",").length;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("0".equals(schedule(result, i).ticketLeft)) {
                soldOut = i;
            }
        }
        assertEquals("12:00", schedule(result, soldOut).dptTime);
        // Clicking the sold-out row starts nothing. Clicking row 0 opens order writing, whose
        // screen shows the departure station after 1 s.
        list.performItemClick(null, soldOut, soldOut);
        assertNull(shadowOf(result).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        Activity write = AppHost.next(result);
        assertTrue(write instanceof BusOrderWriteActivity);
        AppHost.run(1000);
        assertTrue(AppHost.texts(write.getWindow().getDecorView()).contains("南京客运南站"));
    }

    static GetBusSchedule.Schedule schedule(Activity result, int position) {
        return (GetBusSchedule.Schedule) ((ListView) result.findViewById(R.id.listView)).getAdapter().getItem(position);
    }
}
