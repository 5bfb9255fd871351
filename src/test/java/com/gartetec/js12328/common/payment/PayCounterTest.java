/*
 * Drives the pay counter end to end through AppHost. counter() creates an unpaid bus order through
 * host.post, logs in, opens the orders tab, taps the first row's pay button and waits until the
 * pay types are laid out. Each test then picks a pay type by its index in llt_pay_type and taps
 * pay through pay(). It checks the toasts, the PaymentResult events that onEvent collects and the
 * screens the counter starts. until() is the only wait; it pumps the app in 100 ms steps because
 * HTTP and pay work answer on real threads, and orderState() reads the order back from the server
 * afterwards.
 */
package com.gartetec.js12328.common.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.bus.ui.orderdetail.BusOrderDetailActivity;
import com.gartetec.js12328.common.tabs.OrderTabsFragment;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;
import com.zenbevio.secure.service.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/**
 * The pay counter of an unpaid order, reached from the order list's pay button, its pay types
 * against the server stand-in and the billing stand-ins, and the pay result page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class PayCounterTest {

    // Created anew before each test and stopped after it, so every test starts from its own host.
    private AppHost host;
    // Set by counter(), so orderState() only works after counter() has run in the same test.
    private String mOrderId;
    // Holds every PaymentResult posted on the default EventBus during one test, in posting order;
    // JUnit makes a new instance per test, so tests can index it from 0.
    private final List<PaymentResult> mResults = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // Without this registration EventBus never calls onEvent, mResults stays empty and every
        // check on it fails.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default EventBus outlives the test, so unregistering keeps it from holding this
        // instance and delivering into it later.
        EventBus.getDefault().unregister(this);
        host.stop();
    }

    // EventBus calls this for each posted PaymentResult, matching the handler by the onEvent name
    // and the parameter type.
    public void onEvent(PaymentResult result) {
        mResults.add(result);
    }

    // Asks the server for the order's detail under the member id that created it and returns the
    // orderState field exactly as the server sent it.
    private String orderState() throws Exception {
        return host.post("getbusorderdetail", "{\"memberId\":\"10001\",\"orderId\":\"" + mOrderId + "\"}")
                .get("orderState").getAsString();
    }

    /**
     * An unpaid order of tomorrow's first Nanjing-Suzhou coach made at the stand-in, then the
     * counter that the order list's pay button opens for it.
     */
    private PayCounterActivity counter() throws Exception {
        // The date is taken in the Asia/Shanghai zone and moved one day ahead, so the coach
        // departs in the future whatever zone the test machine uses; LocalDate.toString gives the
        // yyyy-MM-dd form the request carries.
        String day = LocalDate.now(ZoneId.of("Asia/Shanghai")).plusDays(1).toString();
        mOrderId = host.post("createbusorder", "{\"memberId\":\"10001\",\"ticketsInfo\":{\"departure\":\"南京\","
                + "\"destination\":\"苏州\",\"dptDate\":\"" + day + "\",\"coachNo\":\"NS01\"},\"passengersInfo\":"
                + "[{\"name\":\"张伟\",\"idType\":\"0\",\"idCard\":\"320106198503122013\"}],"
                + "\"contactInfo\":{\"name\":\"张伟\",\"mobileNo\":\"13800138000\"}}").get("orderId").getAsString();
        // The order is created before logging in, so it already exists when the orders tab loads
        // its list.
        MainActivity main = host.loggedInMain("13800138000", "123456");
        // Tab index 2 returns the OrderTabsFragment whose in-progress page lists the new order.
        OrderTabsFragment orders = (OrderTabsFragment) AppHost.choose(main, 2);
        ListView list = (ListView) orders.inProgressFragment.getView().findViewById(R.id.listView);
        // The adapter is set only once the order list has answered, so both a null and an empty
        // adapter have to be waited out.
        until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Row 0 is bound straight through the adapter with no convertView, so the check does not
        // depend on the list having been laid out.
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(AppHost.texts(row).startsWith("汽车票|待支付|南京| - |苏州|"));
        row.findViewById(R.id.btn_pay_order).performClick();
        // The pay button starts the counter through main, so the test waits for a queued start
        // before AppHost.next takes it.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        PayCounterActivity counter = (PayCounterActivity) AppHost.next(main);
        // The pay types are added only after the counter's own request answers; returning earlier
        // would leave payType() with no children.
        until(() -> ((ViewGroup) counter.findViewById(R.id.llt_pay_type)).getChildCount() > 0);
        return counter;
    }

    /** Runs the app until the condition holds: its HTTP and pay threads answer in real time. */
    private static void until(BooleanSupplier condition) {
        // Caps the wait at 100 rounds of 100 ms, so a condition that never holds fails after about
        // ten seconds instead of hanging.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            AppHost.run(100);
        }
        // The condition is checked again after the loop, so a timeout fails here rather than at
        // some later and less clear assertion.
        assertTrue(condition.getAsBoolean());
    }

    // Children follow the order the counter shows: 0 Alipay, 1 WeChat Pay, 2 bank card.
    private static View payType(Activity counter, int index) {
        return ((ViewGroup) counter.findViewById(R.id.llt_pay_type)).getChildAt(index);
    }

    /** Taps pay and runs the app until it has shown a message or started a screen. */
    private void pay(Activity counter) {
        // The counts are taken before the tap, so only a new toast, a new PaymentResult or a newly
        // started screen ends the wait.
        int toasts = ShadowToast.shownToastCount();
        int results = mResults.size();
        // Emptying the queue of started activities lets peekNextStartedActivity in the wait below
        // signal only a screen this tap started.
        while (shadowOf(counter).getNextStartedActivity() != null) {
            // Screens started before the tap are not its answer.
        }
        counter.findViewById(R.id.btn_pay).performClick();
        // Any one of the three answers ends the wait; the caller then checks which one came.
        until(() -> ShadowToast.shownToastCount() > toasts || mResults.size() > results
                || shadowOf(counter).peekNextStartedActivity() != null);
    }

    @Test
    public void counterShowsAmountCountdownAndPayTypesAndStopsWhenTimeIsUp() throws Exception {
        PayCounterActivity counter = counter();
        assertEquals("66元", ((TextView) counter.findViewById(R.id.tv_total_price)).getText().toString());
        String countDown = AppHost.texts(counter.findViewById(R.id.countDown));
        // The minutes and seconds left depend on how long setup took, so only the pattern is
        // checked.
        assertTrue(countDown, countDown.matches("请在\\d+分\\d+秒内完成支付，否则系统将取消本次交易\\|"));
        assertEquals("支付宝|推荐有支付宝账户的用户使用||微信支付|推荐安装微信5.0及以上版本的用户使用||"
                + "银行卡支付|支持储蓄卡和信用卡，无需开通网银||", AppHost.texts(counter.findViewById(R.id.llt_pay_type)));
        assertTrue(counter.findViewById(R.id.btn_pay).isEnabled());

        // Moves the main looper's clock 30 minutes ahead, so a countdown scheduled on it reaches
        // its end at once without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals("支付已过期|", AppHost.texts(counter.findViewById(R.id.countDown)));
        assertFalse(counter.findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void alipayAndWeChatPayHandTheOrdersParametersToTheirPayersAndTheOrderStaysUnpaid() throws Exception {
        PayCounterActivity counter = counter();
        // No pay type is tapped first, so this pays with the type the counter selects when it
        // opens, which the checks below show to be Alipay.
        pay(counter);
        // The Alipay stand-in answers as a user who leaves its cashier: the counter stays.
        assertEquals(1, mResults.size());
        assertEquals(PaymentStatus.CANCELED.getCode(), mResults.get(0).getCode());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Null here because pay() emptied the earlier starts and this payment started nothing.
        assertNull(shadowOf(counter).getNextStartedActivity());

        // The WeChat stand-in answers as a phone without WeChat: its message, and the counter stays.
        payType(counter, 1).performClick();
        // mResults still holds the first payment's result, so the WeChat answer is read at index
        // 1.
        pay(counter);
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(PaymentStatus.UNINSTALL.getCode(), mResults.get(1).getCode());
        assertNull(shadowOf(counter).getNextStartedActivity());
        // Neither answer changed the order on the server.
        assertEquals("100", orderState());
    }

    @Test
    public void bankCardRunsThroughThePayModuleAndBackWithItsAnswer() throws Exception {
        PayCounterActivity counter = counter();
        // Robolectric binds no service by itself; the host hands the module's pay service out.
        Intent bind = new Intent(counter, PayService.class);
        // Hands the module's PayService binder to any bindService for this intent; this has to
        // happen before pay is tapped, or the bank card flow finds no service.
        shadowOf(counter.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(counter, PayService.class), Robolectric.setupService(PayService.class).onBind(bind));

        payType(counter, 2).performClick();
        // The card field sits inside the bank card row and becomes visible once that row is
        // tapped.
        EditText cardNo = (EditText) payType(counter, 2).findViewById(R.id.et_pay_card_no);
        assertEquals(View.VISIBLE, cardNo.getVisibility());
        cardNo.setText("6222020000001234");
        // The field groups digits in fours as they are entered: the 16 digits come back as four
        // groups of four joined by single spaces.
        assertEquals("6222 0200 0000 1234", cardNo.getText().toString());
        pay(counter);

        // The bank card path does not stay in the counter; it starts the pay module's own screen,
        // which is checked here by class name.
        Intent page = shadowOf(counter).getNextStartedActivity();
        assertEquals("com.zenbevio.secure.activity.BaseActivity", page.getComponent().getClassName());
        // Showing the module screen lets its flow run; it finishes itself and a PaymentResult is
        // posted back.
        Activity flow = AppHost.show(page);
        until(() -> !mResults.isEmpty());
        assertTrue(flow.isFinishing());
        assertEquals(PaymentStatus.FAILED.getCode(), mResults.get(0).getCode());
        assertEquals("暂不支持该银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals("100", orderState());
    }

    @Test
    public void payParameterErrorShowsTheServersMessage() throws Exception {
        PayCounterActivity counter = counter();
        // A card number that is too short is sent to the server, and the server's refusal text
        // becomes the toast.
        payType(counter, 2).performClick();
        ((EditText) payType(counter, 2).findViewById(R.id.et_pay_card_no)).setText("1234 5678");
        pay(counter);
        assertEquals("银行卡号不正确", ShadowToast.getTextOfLatestToast());

        // The order is cancelled elsewhere while the counter shows it.
        host.post("cancelorder", "{\"memberId\":\"10001\",\"orderId\":\"" + mOrderId + "\"}");
        payType(counter, 1).performClick();
        pay(counter);
        assertEquals("订单当前状态不能支付", ShadowToast.getTextOfLatestToast());
        // Both refusals came back as toasts, and neither posted a PaymentResult.
        assertTrue(mResults.isEmpty());
    }

    /** The Alipay stand-in set to paid, for this test alone. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Static so the test can read, after pay(), the order string the app passed to PayTask.
         */
        static String sOrderInfo;

        /**
         * Robolectric routes PayTask.pay here only in a test that lists this class as a shadow and
         * instruments the com.alipay.sdk package.
         */
        @Implementation
        public String pay(String orderInfo) {
            sOrderInfo = orderInfo;
            return "resultStatus={9000};memo={};result={}";
        }
    }

    // Searches depth first from view and clicks every TextView whose whole text equals text, so a
    // text that appears twice would be clicked twice.
    private static void tap(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tap(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    // Without instrumentedPackages the SDK classes are not instrumented and the real PayTask code
    // would run instead of PaidPayTask.
    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk")
    public void paidGoesOnToTheResultWhichLeadsToTheOrderHomeOrTheOrderList() throws Exception {
        PayCounterActivity counter = counter();
        pay(counter);
        // The amount goes to Alipay with two decimals, so the 66 yuan shown on the counter appears
        // as 66.00.
        assertTrue(PaidPayTask.sOrderInfo, PaidPayTask.sOrderInfo.contains("&total_fee=\"66.00\"&"));
        // Request code 1 picks out the counter's start of the result screen; the same intent is
        // shown three times below, once for each way out.
        Intent started = AppHost.startedForResult(counter, 1);
        Activity result = AppHost.show(started);
        assertEquals("支付成功|出票结果将以短信通知您，请留意|查看订单|首页|支付成功|",
                AppHost.texts(result.getWindow().getDecorView()));

        // The order detail button opens BusOrderDetailActivity for this order id and finishes the
        // result screen.
        result.findViewById(R.id.bt_order_detail).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(BusOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mOrderId, detail.getStringExtra("order_id"));
        assertTrue(result.isFinishing());

        // A fresh result screen is needed from the same intent, since the previous one has
        // finished.
        result = AppHost.show(started);
        tap(result.getWindow().getDecorView(), "首页");
        Intent home = shadowOf(result).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home button asks the main screen for tab index 0.
        assertEquals(0, ((MainPageParams) home.getSerializableExtra(MainPageParams.EXTRA_PARAMETERS)).getTabIndexOfMainActivity());

        result = AppHost.show(started);
        // Back only sets a result code on the result screen; handing that code to the counter
        // through receiveResult makes it open the main screen on tab 2 and finish.
        result.onBackPressed();
        shadowOf(counter).receiveResult(started, shadowOf(result).getResultCode(), null);
        Intent orders = shadowOf(counter).getNextStartedActivity();
        assertEquals(2, ((MainPageParams) orders.getSerializableExtra(MainPageParams.EXTRA_PARAMETERS)).getTabIndexOfMainActivity());
        assertTrue(counter.isFinishing());
    }
}
