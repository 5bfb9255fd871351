/*
 * Binds PayService under Robolectric and registers a callback that records each page the service
 * asks the caller to open, as an Intent. api.pay runs on its own thread because it only returns
 * once the pay flow ends. The test builds each requested activity itself, follows it to the web
 * page, closes that page and expects pay to return an empty string.
 */
package com.zenbevio.secure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.gartetec.js12328.R;
import com.zenbevio.a.a.IPayService;
import com.zenbevio.a.a.IPayServiceCallback;
import com.zenbevio.a.a.PayServiceStub;
import com.zenbevio.secure.Waits;
import com.zenbevio.secure.activity.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {

    private final List<Intent> opened = new ArrayList<Intent>();
    private IPayService api;

    @Before
    public void bind() {
        PayService service = Robolectric.setupService(PayService.class);
        // onBind's binder is wrapped as the IPayService the caller would use.
        api = PayServiceStub.asInterface(service.onBind(new Intent()));
        // The callback only records the package, class and extras; nothing is started until the
        // test builds the activity itself.
        api.registerCallback((IPayServiceCallback) (pkg, cls, extras) -> opened.add(new Intent().setClassName(pkg, cls).putExtras(extras)));
    }

    /** Starts a pay on a worker thread as the payer does, and opens the page the service asks for. */
    private FutureTask<String> pay(String data) {
        // A FutureTask keeps pay's result and completion for later checks while the test thread
        // goes on driving the screens.
        FutureTask<String> task = new FutureTask<String>(() -> api.pay(data));
        new Thread(task).start();
        // The service's first request to open a page marks that pay has started.
        Waits.until(() -> !opened.isEmpty());
        assertEquals(BaseActivity.class.getName(), opened.get(0).getComponent().getClassName());
        return task;
    }

    @Test
    public void withoutCardTheWebPageOpensAndClosingLeavesItUnpaid() throws Exception {
        // The order data carries user_id, no_order and pay_product but no card, which leads to the
        // web page.
        FutureTask<String> task = pay("{\"user_id\":\"u1\",\"no_order\":\"N2\",\"pay_product\":\"3\"}");
        Robolectric.buildActivity(BaseActivity.class, opened.get(0)).setup();
        Application app = RuntimeEnvironment.getApplication();
        Waits.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The first screen hands on to the PayMain proxy.
        assertEquals("PayMain", next.getStringExtra("activity_proxy"));
        BaseActivity web = Robolectric.buildActivity(BaseActivity.class, next).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.secure_web_view)).getLastLoadedUrl();
        // The WebView's last loaded URL must point at the more.html page with a token parameter.
        assertTrue(url, url.contains("/llpayh5/more.html?token="));
        // Closing the web page must end the flow: pay returns "" and the web activity finishes.
        web.findViewById(R.id.secure_close).performClick();
        Waits.until(task::isDone);
        assertEquals("", task.get());
        assertTrue(web.isFinishing());
    }
}
