/*
 * Drives the login screen in Robolectric, starting each test from the main screen: it opens the
 * mine tab, taps the head, and shows the activity that tap started for a result. The password test
 * walks through the login button's enabling rule, the local password-length check, a rejected
 * password and an accepted one. It then hands the result back to the main screen by hand. The
 * other test taps each third-party login button in turn and checks that none of them logs in or
 * closes the screen.
 */
package com.gartetec.js12328.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in on LoginActivity, opened from the mine tab: by phone and password, and by the
 * QQ, WeChat and Alipay buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class LoginTest {

    // Built fresh before each test and stopped after it, so no state carries between tests.
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Taps the head on the mine tab and gives the login intent that it starts for a result. */
    private static Intent tapHead(MainActivity main) {
        // Index 3 is the mine tab, the only place the head view is reached.
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_head_photo).performClick();
        // The intent MainActivity started with its user-center request code; while logged out it
        // opens the login screen.
        return AppHost.startedForResult(main, MainActivity.REQUEST_CODE_USER_CENTER);
    }

    @Test
    public void passwordLoginChecksInputThenStoresTheMember() {
        MainActivity main = AppHost.main();
        Intent started = tapHead(main);
        LoginActivity login = (LoginActivity) AppHost.show(started);
        // The title bar's custom view must carry the login title.
        assertTrue(AppHost.texts(login.getActionBar().getCustomView()).contains("登录|"));
        EditText phone = (EditText) login.findViewById(R.id.et_account);
        EditText password = (EditText) login.findViewById(R.id.et_password);
        TextView button = (TextView) login.findViewById(R.id.btn_login);

        // The button stays disabled while any field is unusable: an empty phone, a ten-digit
        // phone, or an empty password each keep it off.
        password.setText("123456");
        assertFalse(button.isEnabled());
        phone.setText("1380013800");
        assertFalse(button.isEnabled());
        phone.setText("13800138000");
        password.setText("");
        assertFalse(button.isEnabled());
        // performClick calls the click listener even on a disabled view, so this reaches the app's
        // own check, which answers with the 6-18 character password prompt.
        button.performClick();
        AppHost.run(1000);
        assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());

        // A six-character password with an eleven-digit phone enables the button; the server
        // rejects this password, so the screen stays open and no login is stored.
        password.setText("654321");
        assertTrue(button.isEnabled());
        button.performClick();
        AppHost.run(1500);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginActivity.isLogin(login));

        password.setText("123456");
        button.performClick();
        AppHost.run(1500);
        // On success the screen finishes with RESULT_OK and stores authorize code 10001, the same
        // id the passenger tests post as memberId.
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("10001", CbdApplication.getAuthorizeCode(login));
        assertFalse(MemberPreferences.getAuthorizeCode(login).isEmpty());
        // Robolectric does not deliver the result itself, so it is handed to the main screen,
        // whose login label then shows the member's alias.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("小张", ((TextView) main.findViewById(R.id.tv_login_status)).getText().toString());
    }

    @Test
    public void thirdPartyButtonsEndInTheirStandInsAnswers() {
        LoginActivity login = (LoginActivity) AppHost.show(tapHead(AppHost.main()));
        login.findViewById(R.id.iv_login_qq).performClick();
        assertEquals("授权被拒绝", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_login_wechat).performClick();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_login_alipay).performClick();
        assertEquals("未安装支付宝", ShadowToast.getTextOfLatestToast());
        // None of the three buttons logs in or closes the login screen.
        assertFalse(LoginActivity.isLogin(login));
        assertFalse(login.isFinishing());
    }
}
