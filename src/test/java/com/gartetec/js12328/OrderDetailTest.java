/*
 * Opens order details from the logged-in member's in-progress list and checks what they show and
 * do: a paid order's tickets, passengers and prices; an unpaid order's countdown and cancel;
 * closing when the countdown runs out; and refunding. ordersTab must run before open, because open
 * taps rows of the list it sets and reads the started intent from its main screen. open keeps that
 * intent in opened, so a test can send the detail's result back to the main screen. Server time
 * moves with host.server.passTime and the main looper with idleFor, which lets the tests reach
 * departure and the pay deadline without waiting.
 */
package com.gartetec.js12328;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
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

import java.time.Duration;

/**
 * An order's detail, opened from the orders tab: its tickets and prices, the pay countdown of an
 * unpaid order, cancelling, reloading, and refunding a paid ticket.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class OrderDetailTest {

    private AppHost host;
    // Set by ordersTab and open and shared by the helpers within one test; null until ordersTab
    // runs.
    private MainActivity main;
    private ListView list;
    private Intent opened;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The orders tab of the logged-in member, its in-progress list loaded. */
    private void ordersTab() throws Exception {
        main = host.loggedInMain("13800138000", "123456");
        OrderTabsFragment tabs = (OrderTabsFragment) AppHost.choose(main, 2);
        AppHost.run(1500);
        list = (ListView) tabs.inProgressFragment.getView().findViewById(R.id.listView);
    }

    /** Taps the order's row and shows the detail that it opens. */
    private Activity open(int row) {
        list.performItemClick(null, row, 0);
        // The detail is started for result with request code 11; its intent is taken from the main
        // screen and shown by hand.
        opened = AppHost.startedForResult(main, 11);
        Activity detail = AppHost.show(opened);
        AppHost.run(1500);
        return detail;
    }

    private static String texts(Activity detail) {
        return AppHost.texts(detail.getWindow().getDecorView());
    }

    @Test
    public void paidOrderShowsTicketsAndPricesAndReloadsOnPullDown() throws Exception {
        ordersTab();
        // Row 1 is a paid order for two passengers.
        Activity detail = open(1);
        String texts = texts(detail);
        assertTrue(texts.contains("车次：大型高一/NS02|"));
        assertTrue(texts.contains("南京|南京客运南站|08:00|"));
        assertTrue(texts.contains("苏州|苏州北广场汽车站|"));
        assertTrue(texts.contains("取票密码|"));
        assertTrue(texts.contains("取票人|张伟|"));
        // The 136 matches the price dialog below: 2 adult tickets at 66 plus 2 insurances at 2
        // gives 132 + 4.
        assertTrue(texts.contains("订单金额|136元|"));
        String passengers = AppHost.rows((ListView) detail.findViewById(R.id.lv_bus_order_detail_passenger_info));
        // The ID number is shown masked, with only its head and tail kept.
        assertTrue(passengers.startsWith("张伟|身份证|3201**********2013|"));
        assertTrue(passengers.contains("李娜|身份证|"));
        // A paid order shows no countdown but offers a refund.
        assertFalse(detail.findViewById(R.id.countDown).isShown());
        assertTrue(detail.findViewById(R.id.btn_refund_ticket).isShown());

        detail.findViewById(R.id.tv_bus_order_detail_order_price).performClick();
        AppHost.run(300);
        String price = AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(price.contains("成人票|¥66 × 2|"));
        assertTrue(price.contains("保险|¥2 × 2|"));
        ShadowDialog.getLatestDialog().dismiss();

        // once the coach has left, a pull-down shows the ticket no longer refundable
        host.server.passTime(Duration.ofDays(3));
        // Child index 1 of the pull-to-refresh layout is its content; a 400-pixel pull down
        // reloads against the server clock that has moved on.
        OrderListTest.pull(((ViewGroup) detail.findViewById(R.id.pull_to_refresh_layout)).getChildAt(1), 400);
        assertFalse(detail.findViewById(R.id.btn_refund_ticket).isShown());
    }

    @Test
    public void unpaidOrderIsCancelledAfterConfirmOrClosedWhenItsCountdownRunsOut() throws Exception {
        // Two unpaid orders are added to the three seeded ones, so row 0 is unpaid and the list
        // holds five rows.
        OrderListTest.createOrder(host);
        OrderListTest.createOrder(host);
        ordersTab();
        Activity detail = open(0);
        assertTrue(detail.findViewById(R.id.countDown).isShown());
        assertTrue(texts(detail).contains("南京|南京客运南站|"));
        assertTrue(texts(detail).contains("无锡|无锡客运站|"));
        assertTrue(texts(detail).contains("订单金额|55元|"));
        detail.findViewById(R.id.bt_bus_order_detail_left).performClick();
        AppHost.run(300);
        OrderListTest.confirm("确定取消该订单吗？");
        assertTrue(texts(detail).contains("订单已取消|"));
        assertFalse(detail.findViewById(R.id.countDown).isShown());
        // back on the list, which reloads without the cancelled order
        assertEquals(5, list.getAdapter().getCount());
        detail.onBackPressed();
        // Robolectric does not deliver the result by itself, so the detail's result intent is
        // handed to the main screen under the intent the detail was opened with.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        AppHost.run(1500);
        // 3 seeded plus 2 created, minus the cancelled one, gives 4.
        assertEquals(4, list.getAdapter().getCount());

        detail = open(0);
        assertTrue(detail.findViewById(R.id.countDown).isShown());
        // The server clock moves 31 minutes so that it closes the order, and the looper idles 30
        // minutes so that the detail's countdown fires.
        host.server.passTime(Duration.ofMinutes(31));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        AppHost.run(1500);
        assertTrue(texts(detail).contains("订单超时未支付，已关闭|"));
        assertFalse(detail.findViewById(R.id.countDown).isShown());
    }

    @Test
    public void paidTicketIsRefundedAfterConfirmOrRefusedWithTheReason() throws Exception {
        ordersTab();
        Activity detail = open(1);
        detail.findViewById(R.id.btn_refund_ticket).performClick();
        AppHost.run(300);
        // A refund asks first, with the fee warning; confirming it applies for the refund.
        OrderListTest.confirm("确定要退票吗？退票将按规定收取手续费");
        assertTrue(texts(detail).contains("已申请退票，退款将原路退回|"));
        // After the application, a refund-progress label shows, and its dialog gives the refund
        // period.
        assertTrue(OrderListTest.shown(detail.getWindow().getDecorView(), "退款进度"));
        detail.findViewById(R.id.tv_refund_progress).performClick();
        AppHost.run(300);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("退款将在1-7个工作日内原路退回|"));

        // the station refuses a ticket already taken out: the detail tells why
        detail = open(2);
        detail.findViewById(R.id.btn_refund_ticket).performClick();
        AppHost.run(300);
        OrderListTest.confirm("确定要退票吗？退票将按规定收取手续费");
        assertTrue(OrderListTest.shown(detail.getWindow().getDecorView(), "退票失败"));
        // On a refusal the refund button is disabled, and the progress dialog carries the reason.
        assertFalse(detail.findViewById(R.id.btn_refund_ticket).isEnabled());
        detail.findViewById(R.id.tv_refund_progress).performClick();
        AppHost.run(300);
        assertTrue(AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("车票已取出，请持车票到车站窗口办理退票|"));
    }
}
