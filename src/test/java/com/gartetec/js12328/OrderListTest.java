/*
 * Drives both lists of the orders tab against the member's orders on the host's server, and holds
 * the helpers the other tests share: shown, pull, confirm and createOrder. The long test walks the
 * lists in order, so each count builds on the steps before it: three seeded in-progress orders
 * plus one created, a cancel, twenty-one more orders, and then the finished list. Counts are
 * checked right after a pull, a confirmed dialog or a detail result, the points at which the
 * tested screens load again.
 */
package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.gartetec.js12328.bus.ui.orderdetail.BusOrderDetailActivity;
import com.gartetec.js12328.bus.ui.orderdetail.OrderDetailResult;
import com.gartetec.js12328.common.payment.PayCounterActivity;
import com.gartetec.js12328.common.tabs.OrderTabsFragment;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * The orders tab: the in-progress and finished lists of the member's orders at the server
 * stand-in, paging, reloading, cancelling, deleting, paying and opening an order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OrderListTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void listsPageReloadCancelDeletePayAndOpenOrders() throws Exception {
        createOrder(host);
        MainActivity main = host.loggedInMain("13800138000", "123456");
        OrderTabsFragment tabs = (OrderTabsFragment) AppHost.choose(main, 2);
        AppHost.run(1500);
        ListView inProgress = list(tabs, 0);
        // 3 seeded in-progress orders plus the one just created; the new unpaid order is listed
        // first.
        assertEquals(4, inProgress.getAdapter().getCount());
        assertTrue(AppHost.rows(inProgress).startsWith("汽车票|待支付|南京| - |无锡|"));
        assertTrue(AppHost.rows(inProgress).contains("出票成功|南京| - |上海|"));

        // the pay button opens the pay counter
        View row = inProgress.getAdapter().getView(0, null, inProgress);
        row.findViewById(R.id.btn_pay_order).performClick();
        AppHost.run(1000);
        assertEquals(PayCounterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // cancelling asks first, then the order leaves the in-progress list
        row.findViewById(R.id.btn_cancel_order).performClick();
        AppHost.run(300);
        confirm("确定取消该订单吗？");
        // 4 - 1 = 3, with no unpaid order left.
        assertEquals(3, inProgress.getAdapter().getCount());
        assertFalse(AppHost.rows(inProgress).contains("待支付"));

        // tapping an order opens its detail
        inProgress.performItemClick(null, 0, 0);
        assertEquals(BusOrderDetailActivity.class.getName(),
                AppHost.startedForResult(main, 11).getComponent().getClassName());

        // 21 more orders: the pull-down brings the first page of 20, the pull-up the rest
        for (int i = 0; i < 21; i++) {
            createOrder(host);
        }
        // 3 + 21 = 24 orders now, and the pull down loads only the first page of 20.
        pull(inProgress, 400);
        assertEquals(20, inProgress.getAdapter().getCount());
        // Scrolling to the last loaded row puts the list at its bottom, so the pull up asks for
        // the next page and brings the remaining 4.
        inProgress.setSelection(19);
        AppHost.run(500);
        pull(inProgress, -400);
        assertEquals(24, inProgress.getAdapter().getCount());

        // the finished list, loaded with the first, shows the cancelled order after a pull-down;
        // deleting asks first; with none left the list is empty
        ((ViewPager) tabs.getView().findViewById(R.id.pager)).setCurrentItem(1);
        AppHost.run(1500);
        ListView finished = list(tabs, 1);
        // One finished order is already loaded; the cancelled one appears only after a pull down,
        // making 2.
        assertEquals(1, finished.getAdapter().getCount());
        pull(finished, 400);
        assertEquals(2, finished.getAdapter().getCount());
        assertTrue(AppHost.rows(finished).contains("已取消|南京| - |扬州|"));
        finished.getAdapter().getView(1, null, finished).findViewById(R.id.btn_delete_order).performClick();
        AppHost.run(300);
        confirm("确定删除该订单吗？");
        assertEquals(1, finished.getAdapter().getCount());
        assertFalse(AppHost.rows(finished).contains("扬州"));
        // With one row left, the empty-state text stays hidden; it shows once the last row is
        // deleted.
        assertFalse(shown(tabs.finishedFragment.getView(), "暂无数据"));
        finished.getAdapter().getView(0, null, finished).findViewById(R.id.btn_delete_order).performClick();
        AppHost.run(300);
        confirm("确定删除该订单吗？");
        assertEquals(0, finished.getAdapter().getCount());
        assertTrue(shown(tabs.finishedFragment.getView(), "暂无数据"));
    }

    @Test
    public void aRecreatedScreenStillReachesItsOrderLists() throws Exception {
        host.loggedInMain("13800138000", "123456");
        // A second main screen, built by its controller so that it can be recreated; it is already
        // logged in, as its list of three shows.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.choose(controller.get(), 2);
        AppHost.run(1500);
        // Recreating the screen replaces its fragments, so the orders fragment is looked up again
        // by the tab host's current tab tag.
        MainActivity main = controller.recreate().get();
        AppHost.run(1500);
        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        OrderTabsFragment tabs = (OrderTabsFragment) main.getSupportFragmentManager()
                .findFragmentByTag(tabHost.getCurrentTabTag());
        ListView inProgress = list(tabs, 0);
        // The three seeded orders.
        assertEquals(3, inProgress.getAdapter().getCount());

        // an order detail that reports a change reloads the list
        createOrder(host);
        inProgress.performItemClick(null, 0, 0);
        // A result marked refreshed makes the list reload and pick up the order created above: 3 +
        // 1 = 4.
        OrderDetailResult result = new OrderDetailResult();
        result.refreshed = true;
        // Sent under the intent that the row tap started with the order-detail request code, with
        // the result in the "activityResult" extra.
        shadowOf(main).receiveResult(AppHost.startedForResult(main, MainActivity.REQUEST_CODE_BUS_ORDER_DETAIL),
                Activity.RESULT_OK, new Intent().putExtra("activityResult", result));
        AppHost.run(1500);
        assertEquals(4, inProgress.getAdapter().getCount());
    }

    /** Whether a view that shows shows the text. */
    static boolean shown(View view, String text) {
        // A match needs the view to be shown, as isShown checks, and its whole text to be equal to
        // the given text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // Searches the children depth first and stops at the first match; any other view gives
        // false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shown(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static ListView list(OrderTabsFragment tabs, int page) {
        // Page 0 is the in-progress list; any other page is the finished list.
        return (ListView) (page == 0 ? tabs.inProgressFragment : tabs.finishedFragment).getView()
                .findViewById(R.id.listView);
    }

    /** A finger drawn over the list by dy pixels, down for a positive dy. */
    static void pull(View list, int dy) {
        // A pull down starts near the top and a pull up near the bottom, so a pull of 400 moves
        // from 100 to 500 and a pull of -400 from 600 to 200.
        int y = dy > 0 ? 100 : 600;
        // The drag goes to the list's parent, the layout around it, and then 1500 ms pass for the
        // reload.
        AppHost.drag((View) list.getParent(), y, y + dy);
        AppHost.run(1500);
    }

    /** Checks the message of the confirm dialog that shows and taps its right button. */
    static void confirm(String message) {
        // Takes the latest dialog, so it must run right after the action that opened the confirm;
        // the right button confirms, and 1500 ms pass for the request.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        dialog.findViewById(R.id.btn_right).performClick();
        AppHost.run(1500);
    }

    /** An unpaid order of member 10001 made at the stand-in: tomorrow's first coach 南京-无锡. */
    static void createOrder(AppHost host) throws Exception {
        // Tomorrow by the Asia/Shanghai date, so the order's day does not depend on the machine's
        // time zone.
        String day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1).toString();
        String request = "{\"memberId\":\"10001\","
                + "\"ticketsInfo\":{\"departure\":\"南京\",\"destination\":\"无锡\",\"dptDate\":\"" + day
                + "\",\"coachNo\":\"NW01\"},\"passengersInfo\":[{\"name\":\"王芳\",\"idType\":\"1\",\"idCard\":\"E12345678\"}],"
                + "\"contactInfo\":{\"name\":\"王芳\",\"mobileNo\":\"13800138000\"}}";
        // Posted straight to createbusorder without going through the screens; a list sees the
        // order only at its next load.
        host.post("createbusorder", request);
    }
}
