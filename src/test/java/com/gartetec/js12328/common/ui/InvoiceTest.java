/*
 * Checks the invoice entry of the mine tab twice. Logged out, the entry starts the login screen
 * for a result; logged in, it opens the invoice screen. There the tip carries one ClickableSpan
 * over the hotline number. Clicking the span shows a CallDialog, whose right button starts a tel:
 * intent for that number.
 */
package com.gartetec.js12328.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.projectcommon.IdRes;
import com.gartetec.projectcommon.dialog.CallDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The invoice entry of the mine tab: login first, then the tip whose hotline opens the call
 * dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class InvoiceTest {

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
    public void loggedOutLogsInFirstThenHotlineOpensTheCallDialog() throws Exception {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_invoice).performClick();
        // Logged out, the tap does not open the invoice screen; it starts login for a result under
        // the invoice request code.
        assertEquals(LoginActivity.class.getName(), AppHost.startedForResult(main,
                MainActivity.REQUEST_CODE_LOGIN_ACCOUNT_RELATED_INVOICE).getComponent().getClassName());

        // A new main screen, logged in, is used for the rest of the test instead of the logged-out
        // one.
        MainActivity loggedIn = host.loggedInMain("13800138000", "123456");
        AppHost.choose(loggedIn, 3);
        loggedIn.findViewById(R.id.ll_invoice).performClick();
        InvoiceActivity invoice = (InvoiceActivity) AppHost.next(loggedIn);
        TextView tip = (TextView) invoice.findViewById(R.id.tv_not_support_tip);
        assertEquals("暂不支持在线开具发票，请在乘车时向车站索取400-000-0000", tip.getText().toString());
        Spanned text = (Spanned) tip.getText();
        ClickableSpan[] hotline = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, hotline.length);
        // The span covers exactly the number and none of the sentence around it.
        assertEquals("400-000-0000", text.subSequence(text.getSpanStart(hotline[0]), text.getSpanEnd(hotline[0])).toString());

        // Calling onClick directly does what a tap on the span does, and the short run lets the
        // dialog fragment attach before the fragments are searched.
        hotline[0].onClick(tip);
        AppHost.run(100);
        CallDialog call = null;
        // The loop keeps the last CallDialog among the fragments rather than stopping at the
        // first.
        for (Fragment fragment : invoice.getSupportFragmentManager().getFragments()) {
            call = fragment instanceof CallDialog ? (CallDialog) fragment : call;
        }
        assertTrue(AppHost.texts(call.getView()).contains("400-000-0000|"));
        // The dialog's right button is the one that starts the dial intent checked below.
        call.getView().findViewById(IdRes.btn_right).performClick();
        Intent dial = shadowOf(invoice).getNextStartedActivity();
        assertEquals("tel:400-000-0000", dial.getDataString());
    }
}
