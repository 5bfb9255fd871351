/*
 * Registers a new member from the login screen's register entry. It covers the phone checks made
 * before a code is sent, a wrong code, and filling the code from an incoming SMS. The register
 * entry is found in the title bar with withText. The SMS is a PDU built by smsPdu and sent as an
 * SMS_RECEIVED broadcast, which the screen reads into its code field. After registering, the new
 * member is logged in under a different authorize code from the seeded member's.
 */
package com.gartetec.js12328.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.RegisterMemberActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Registering a member on RegisterMemberActivity, opened from the login screen's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class RegisterTest {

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
    public void registersWithTheSmsCodeThenLogsIn() {
        MainActivity main = AppHost.main();
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_head_photo).performClick();
        LoginActivity login = (LoginActivity) AppHost.show(
                AppHost.startedForResult(main, MainActivity.REQUEST_CODE_USER_CENTER));
        // The register entry is looked up in the title bar's view tree by its exact text.
        withText(login.getActionBar().getCustomView(), "注册").performClick();
        // The login screen starts the register screen for a result with request code 101.
        RegisterMemberActivity register = (RegisterMemberActivity) AppHost.show(AppHost.startedForResult(login, 101));
        EditText phone = (EditText) register.findViewById(R.id.et_phone_number);
        EditText code = (EditText) register.findViewById(R.id.et_security_code);
        TextView getCode = (TextView) register.findViewById(R.id.tv_get_security_code);
        // With an empty phone the app asks for the number first; a ten-digit number is refused as
        // malformed and leaves the get-code button disabled.
        getCode.performClick();
        assertEquals("请先输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.setText("1370013700");
        getCode.performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(getCode.isEnabled());
        // A number that already belongs to a member is refused, and the server issues no code for
        // it.
        phone.setText("13800138000");
        getCode.performClick();
        AppHost.run(1500);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertNull(host.server.getLastVerifyCode("13800138000"));

        phone.setText("13700137000");
        getCode.performClick();
        AppHost.run(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // After sending, the button shows a countdown ending in its retry wording and stays
        // disabled.
        assertTrue(getCode.getText().toString().endsWith("秒后重试"));
        assertFalse(getCode.isEnabled());
        String sent = host.server.getLastVerifyCode("13700137000");
        ((EditText) register.findViewById(R.id.et_password)).setText("pass01");
        // Picks a code certain to differ from the sent one: 000000, unless that is the sent code,
        // then 111111.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        register.findViewById(R.id.btn_register_action).performClick();
        AppHost.run(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        // The broadcast carries one PDU whose text embeds the sent code; the screen must pull the
        // code out of it and fill the field.
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {smsPdu("10690000", "您的验证码是" + sent + "，5分钟内有效")});
        register.sendBroadcast(sms);
        AppHost.run(100);
        assertEquals(sent, code.getText().toString());
        register.findViewById(R.id.btn_register_action).performClick();
        // A longer wait, as registering is followed by a login.
        AppHost.run(3000);
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13700137000", MemberPreferences.getPhoneNumber(register));
        assertTrue(LoginActivity.isLogin(register));
        // A new authorize code, so the stored login belongs to the new member and not the seeded
        // one.
        assertNotEquals("10001", CbdApplication.getAuthorizeCode(register));
    }

    // Depth-first search that returns the first TextView, Button included, whose whole text equals
    // the given text, or null when none matches. The loop's instanceof test ends it at once for a
    // leaf view.
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An SMS-DELIVER PDU from the sender with the text in UCS-2, as a phone receives it. */
    private static byte[] smsPdu(String from, String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0);
        pdu.write(0x04);
        // The address length counts digits, not bytes: "10690000" gives 8.
        pdu.write(from.length());
        pdu.write(0x81);
        // Digits are packed two per byte with each pair swapped, and an odd count is padded with
        // F. For example, "10690000" becomes the bytes 0x01, 0x96, 0x00, 0x00.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0);
        // 0x08 marks the user data as UCS-2, which matches the UTF-16BE bytes written below.
        pdu.write(0x08);
        pdu.writeBytes(new byte[] {0x52, 0x21, 0x71, (byte) 0x81, 0x01, 0, 0});
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length byte counts octets: the 19-character message with a six-digit code
        // gives 38.
        pdu.write(body.length);
        pdu.writeBytes(body);
        return pdu.toByteArray();
    }
}
