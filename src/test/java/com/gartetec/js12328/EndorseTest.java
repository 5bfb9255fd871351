/*
 * Walks the endorse path from the orders tab. A paid order in the in-progress list opens its
 * detail, the detail's endorse button opens the schedule search for the same route, and picking a
 * row there opens the endorse screen, whose submit result shows in a dialog. The endorse helper
 * does this shared walk and checks each screen's title along the way, so both tests start from the
 * endorse screen for a chosen schedule row. The first test follows a successful change into the
 * new order's detail and back to the original order. The second picks the schedule the ticket
 * already has and checks the refusal.
 */
package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.gartetec.js12328.common.tabs.OrderTabsFragment;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Endorsing a paid ticket from its order detail: the schedule list of the same route in endorse
 * mode, the old and new tickets, and the change (ReviseOrder) done or refused by the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class EndorseTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Joins the texts of the whole window through AppHost.texts; as the assertions show, each text
    // is followed by a bar, and the tests match pieces of that string.
    private static String texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    // Reads only the action bar's custom view, where these screens put their title.
    private static String title(Activity activity) {
        return AppHost.texts(activity.getActionBar().getCustomView());
    }

    /**
     * From the orders tab, the detail of the seed's paid 13:30 南京-上海 ticket, its endorse button,
     * the schedules offered and the endorse screen for the one in the given row.
     */
    private Activity endorse(int row) throws Exception {
        // The logged-in main screen for the seeded member; tab index 2 is the orders tab.
        MainActivity main = host.loggedInMain("13800138000", "123456");
        OrderTabsFragment tabs = (OrderTabsFragment) AppHost.choose(main, 2);
        AppHost.run(1500);
        ((ListView) tabs.inProgressFragment.getView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        // Tapping row 0 starts the detail for result with request code 11, so its intent is taken
        // from the main screen and shown by hand.
        Activity detail = AppHost.show(AppHost.startedForResult(main, 11));
        AppHost.run(1500);
        detail.findViewById(R.id.btn_endorse_ticket).performClick();
        Activity search = AppHost.next(detail);
        AppHost.run(2000);
        assertEquals("南京 - 上海(改签)|", title(search));
        ListView schedules = (ListView) search.findViewById(R.id.listView);
        // Four schedules of the route are offered; the tests pick row 0 for a different coach and
        // row 2 for the schedule the ticket already has.
        assertEquals(4, schedules.getAdapter().getCount());
        schedules.performItemClick(null, row, 0);
        Activity endorse = AppHost.next(search);
        AppHost.run(500);
        assertEquals("南京-上海(改签)|", title(endorse));
        return endorse;
    }

    // Submits, lets 1500 ms pass for the reply, and returns the latest dialog, which holds either
    // the success or the refusal.
    private static Dialog submit(Activity endorse) {
        endorse.findViewById(R.id.bt_endorse_submit).performClick();
        AppHost.run(1500);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void endorseMovesTheTicketAndTheDetailsLinkOldAndNewOrders() throws Exception {
        Activity endorse = endorse(0);
        assertTrue(texts(endorse).startsWith("新车票|"));
        // The new ticket comes first and the original follows under its own heading, so the 06:00
        // coach comes before the 13:30 one in the joined text.
        assertTrue(texts(endorse).contains("南京中央门汽车站|06:00|上海|上海长途客运总站|原车票|"));
        assertTrue(texts(endorse).contains("南京中央门汽车站|13:30|"));

        Dialog success = submit(endorse);
        assertTrue(AppHost.texts(success.getWindow().getDecorView()).startsWith("|改签成功|"));
        // The dialog's middle button leads on from the endorse screen to the new order's detail.
        success.findViewById(R.id.btn_middle).performClick();
        AppHost.run(500);
        Activity revised = AppHost.next(endorse);
        AppHost.run(1500);
        assertEquals("订单详情(改签)|", title(revised));
        // The revised detail carries the new coach number and the 06:00 time picked in row 0.
        assertTrue(texts(revised).contains("车次：大型高一/NH01|"));
        assertTrue(texts(revised).contains("南京中央门汽车站|06:00|"));

        // the detail offers the original order, which shows the change
        revised.findViewById(R.id.btn_related_order).performClick();
        Activity original = AppHost.next(revised);
        AppHost.run(1500);
        assertTrue(texts(original).contains("该订单已改签|"));
        assertTrue(texts(original).contains("南京中央门汽车站|13:30|"));
    }

    @Test
    public void endorseToTheSameScheduleIsRefusedWithTheReason() throws Exception {
        Dialog fail = submit(endorse(2));
        // A refusal still comes as a dialog, now holding the server's reason instead of the
        // success text.
        assertTrue(AppHost.texts(fail.getWindow().getDecorView()).contains("|请选择其他班次|"));
    }
}
