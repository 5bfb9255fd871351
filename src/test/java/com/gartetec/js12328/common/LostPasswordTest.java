/*
 * Follows a password reset across the login, find and reset screens, then checks that only the new
 * password logs in afterwards. Each step taps a button, lets AppHost run, then reads the latest
 * toast. AppHost.next gives the activity that the previous one started. The verify code is read
 * back from the host's server by phone number, so the test never has to know it in advance.
 */
package com.gartetec.js12328.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.usercenter.FindPasswordActivity;
import com.gartetec.js12328.common.ui.usercenter.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A lost password, from the login screen's link through FindPasswordActivity and
 * ResetPasswordActivity, then a login with the new password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LostPasswordTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    // Sets text on any TextView, EditText included, found by resource id.
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordLogsInWithTheNewOneOnly() {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_head_photo).performClick();
        // The member is logged out, so tapping the head opens the login screen.
        Activity login = AppHost.show(AppHost.startedForResult(main, MainActivity.REQUEST_CODE_USER_CENTER));
        login.findViewById(R.id.tv_forget_password).performClick();
        Activity find = AppHost.next(login);
        assertTrue(find instanceof FindPasswordActivity);
        type(find, R.id.et_phone_number, "13800138000");
        find.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // Once the code is sent, the find screen starts the reset screen.
        Activity reset = AppHost.next(find);
        assertTrue(reset instanceof ResetPasswordActivity);
        // The code the server last issued for this number.
        type(reset, R.id.et_verify_code, host.server.getLastVerifyCode("13800138000"));
        type(reset, R.id.et_new_password, "newpass1");
        type(reset, R.id.et_confirm_password, "newpass1");
        reset.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1500);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The reset screen finishes and itself starts a fresh login screen.
        assertTrue(reset.isFinishing());

        Activity again = AppHost.next(reset);
        assertTrue(again instanceof LoginActivity);
        type(again, R.id.et_account, "13800138000");
        // The old password must now fail with the wrong-credentials toast and leave the member
        // logged out.
        type(again, R.id.et_password, "123456");
        again.findViewById(R.id.btn_login).performClick();
        AppHost.run(1500);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginActivity.isLogin(again));
        // Only the new password logs in; this login finishes and starts MainActivity itself.
        type(again, R.id.et_password, "newpass1");
        again.findViewById(R.id.btn_login).performClick();
        AppHost.run(1500);
        assertTrue(LoginActivity.isLogin(again));
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
