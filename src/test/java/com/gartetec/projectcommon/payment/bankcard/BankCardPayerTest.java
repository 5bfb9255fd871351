/*
 * Runs the bank card payment flow of the bundled secure-pay module under Robolectric. setUp binds
 * PayService in-process, so the payer talks to a locally created service. The service then asks
 * the paying activity to open the module's pay page, which runPayPage captures and launches. The
 * result arrives either as a PaymentResult posted on EventBus and caught by onEvent, or as a
 * Message sent to a caller's Handler, and the test uses Waits.until to wait for it.
 */
package com.gartetec.projectcommon.payment.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;
import com.zenbevio.secure.Waits;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.service.PayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class BankCardPayerTest {

    /**
     * A fixed JSON order request that both tests send.
     */
    private static final String REQUEST = "{\"user_id\":\"u1\",\"no_order\":\"N1\",\"money_order\":\"10.00\","
            + "\"pay_type\":\"M\",\"card_no\":\"6222020000001234\"}";

    private final List<PaymentResult> results = new ArrayList<PaymentResult>();
    private Activity activity;

    /**
     * greenrobot EventBus delivers events to public methods named onEvent, matched by parameter
     * type, once the object is registered.
     */
    public void onEvent(PaymentResult result) {
        results.add(result);
    }

    @Before
    public void setUp() {
        // Registering before any payment starts means no result can be missed. tearDown
        // unregisters, so the default bus does not keep this test instance alive across tests.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = new Intent(activity, PayService.class);
        // Makes bindService with the PayService intent connect to the binder of a service created
        // here, so the payer reaches a real PayService in-process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName(activity, PayService.class),
                Robolectric.setupService(PayService.class).onBind(intent));
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** The pay page the service asks the paying activity to open: runs the module's flow. */
    private void runPayPage() {
        // Peek waits without taking the intent. The following get then takes it, so each pay page
        // is launched once.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), page.getComponent().getClassName());
        // setup takes the pay page through create, start and resume with the captured intent,
        // which runs the module's flow.
        Robolectric.buildActivity(BaseActivity.class, page).setup();
    }

    @Test
    public void payRunsTheModuleFlowAndPostsTheUnpaidResult() {
        new BankCardPayer(activity, REQUEST).pay();
        runPayPage();
        Waits.until(() -> !results.isEmpty());
        // Exactly one result is expected, with the FAILED code and the module's message for the
        // card.
        assertEquals(1, results.size());
        assertEquals(PaymentStatus.FAILED.getCode(), results.get(0).getCode());
        assertEquals("暂不支持该银行卡", results.get(0).getMessage(activity));
    }

    @Test
    public void aSecondPayWhileOneRunsIsRefused() {
        final List<Message> messages = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a Message after handleMessage returns, so a copy is stored.
                messages.add(Message.obtain(msg));
            }
        };
        MobileSecurePayer payer = new MobileSecurePayer();
        // The first pay starts and returns true. A second pay on the same payer while the first is
        // still running must return false.
        assertTrue(payer.pay(REQUEST, handler, 7, activity, true));
        assertFalse(payer.pay(REQUEST, handler, 7, activity, true));
        runPayPage();
        Waits.until(() -> !messages.isEmpty());
        // 7 is the what value passed to pay, which comes back on the reply. The reply object is a
        // JSON string, checked for its return-code field.
        assertEquals(7, messages.get(0).what);
        assertTrue(((String) messages.get(0).obj).contains("\"ret_code\":\"1004\""));
        // Reads the payer's paying flag, which must be cleared once the reply has been sent.
        assertFalse(payer.paying);
    }
}
