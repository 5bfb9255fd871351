/*
 * Exercises a logged-in member's user center, plus a phone binding after a third-party
 * authorization. openUserCenter logs in through the host, opens the mine tab and taps the head,
 * which now starts the user center for a result. It keeps the main screen and that intent in
 * fields so a test can later hand results back. The nickname (request code 1) and phone number
 * (request code 2) screens are shown from their intents. Their result code and intent are passed
 * back to the center by hand before its labels are read.
 */
package com.gartetec.js12328.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.gartetec.js12328.AppHost;
import com.gartetec.js12328.R;
import com.gartetec.js12328.RealTabHost;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.usercenter.BindPhoneActivity;
import com.gartetec.js12328.common.ui.usercenter.ChangePasswordActivity;
import com.gartetec.js12328.common.ui.usercenter.EditUserInfoActivity;
import com.gartetec.js12328.common.ui.usercenter.LogoutConfirmDialog;
import com.gartetec.js12328.common.ui.usercenter.UserCenterActivity;
import com.gartetec.projectcommon.thirdpartylogin.alipay.AlipayCallbackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The user center of a logged-in member, opened from the mine tab: the profile, its edits, the
 * password and phone number changes and logging out; and binding a phone after a third-party
 * authorization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class UserCenterTest {

    private AppHost host;
    // Set by openUserCenter and replaced each time it runs, so after a reopen they point at the
    // new main screen and intent.
    private MainActivity main;
    private Intent started;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private UserCenterActivity openUserCenter() throws Exception {
        // A logged-in main screen, so the head tap leads to the user center instead of the login
        // screen.
        main = host.loggedInMain("13800138000", "123456");
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_head_photo).performClick();
        started = AppHost.startedForResult(main, MainActivity.REQUEST_CODE_USER_CENTER);
        Activity center = AppHost.show(started);
        // Lets the profile load before its labels are read.
        AppHost.run(1500);
        return (UserCenterActivity) center;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens the password change from the user center and submits the old and new password. */
    private Activity changePassword(String oldPassword, String newPassword) throws Exception {
        UserCenterActivity center = openUserCenter();
        center.findViewById(R.id.rl_user_change_pwd).performClick();
        Activity change = AppHost.next(center);
        assertTrue(change instanceof ChangePasswordActivity);
        type(change, R.id.et_old_password, oldPassword);
        type(change, R.id.et_new_password, newPassword);
        // Both new fields get the same value, so any rejection here comes from the old password.
        type(change, R.id.et_confirm_password, newPassword);
        change.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1500);
        return change;
    }

    @Test
    public void showsAndEditsTheProfileThenLogsOut() throws Exception {
        UserCenterActivity center = openUserCenter();
        assertEquals("小张", text(center, R.id.tv_alias_name));
        assertEquals("张伟", text(center, R.id.tv_full_name));
        assertEquals("男", text(center, R.id.tv_gender));
        assertEquals("13800138000", text(center, R.id.tv_phone_number));

        // Request code 1 opens the nickname editor; its result intent must be passed back before
        // the alias label updates.
        center.findViewById(R.id.rl_user_nickname).performClick();
        Intent edit = AppHost.startedForResult(center, 1);
        Activity editor = AppHost.show(edit);
        assertTrue(editor instanceof EditUserInfoActivity);
        type(editor, R.id.edt_content, "阿伟");
        editor.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        shadowOf(center).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppHost.run(1500);
        assertEquals("阿伟", text(center, R.id.tv_alias_name));

        center.findViewById(R.id.rl_user_gender).performClick();
        // Item 0 of the gender dialog is saved, and the alias set just before must survive that
        // save.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AppHost.run(3000);
        assertEquals("女", text(center, R.id.tv_gender));
        assertEquals("阿伟", text(center, R.id.tv_alias_name));

        // Back sets a result on the center, which is passed to the main screen so its mine tab
        // shows the new alias.
        center.onBackPressed();
        shadowOf(main).receiveResult(started, shadowOf(center).getResultCode(), null);
        assertEquals("阿伟", text(main, R.id.tv_login_status));

        // Reopening after a fresh login shows that the gender change outlived the screen it was
        // made on.
        center = openUserCenter();
        assertEquals("女", text(center, R.id.tv_gender));
        center.findViewById(R.id.btn_logout).performClick();
        AppHost.run(500);
        // The logout confirmation is a dialog fragment, and its right button confirms.
        for (Fragment dialog : center.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof LogoutConfirmDialog) {
                dialog.getView().findViewById(R.id.btn_right).performClick();
            }
        }
        AppHost.run(500);
        assertTrue(center.isFinishing());
        assertFalse(LoginActivity.isLogin(center));
        assertTrue(AppHost.next(center) instanceof LoginActivity);
        // Switching away from the mine tab and back refreshes its label to the logged-out prompt.
        AppHost.choose(main, 0);
        AppHost.choose(main, 3);
        assertEquals("未登录，点击登录", text(main, R.id.tv_login_status));
    }

    @Test
    public void changesThePasswordAfterAWrongOldOne() throws Exception {
        // A wrong old password is refused, and the screen stays open for another try.
        Activity change = changePassword("654321", "newpass1");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        // Only the old password is retyped; the new and confirm fields keep their values.
        type(change, R.id.et_old_password, "123456");
        change.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // A successful change logs the member out and opens the login screen.
        assertFalse(LoginActivity.isLogin(change));
        assertTrue(AppHost.next(change) instanceof LoginActivity);
        // The new password is then used through the host's authorizeCode.
        host.authorizeCode("13800138000", "newpass1");
    }

    @Test
    public void aNewPasswordMayHoldSymbols() throws Exception {
        // A password holding '@' is accepted like one made of letters and digits.
        changePassword("123456", "new@pass");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        host.authorizeCode("13800138000", "new@pass");
    }

    @Test
    public void changesThePhoneNumberWithAVerifyCode() throws Exception {
        UserCenterActivity center = openUserCenter();
        center.findViewById(R.id.rl_user_phone_number).performClick();
        // Request code 2 opens the phone change, prefilled with the current number.
        Intent request = AppHost.startedForResult(center, 2);
        Activity change = AppHost.show(request);
        assertEquals("13800138000", text(change, R.id.et_old_phone_number));
        type(change, R.id.et_new_phone_number, "13900001111");
        change.findViewById(R.id.tv_retrieve_verify_code).performClick();
        AppHost.run(1500);
        assertEquals("验证码已发送至13900001111，请注意查收", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_password, "123456");
        // The code sent to the new number is read back from the host's server.
        type(change, R.id.et_verify_code, host.server.getLastVerifyCode("13900001111"));
        change.findViewById(R.id.btn_submit).performClick();
        AppHost.run(1500);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        // Passing the result back updates both the center's label and the stored phone number.
        shadowOf(center).receiveResult(request, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        AppHost.run(1500);
        assertEquals("13900001111", text(center, R.id.tv_phone_number));
        assertEquals("13900001111", MemberPreferences.getPhoneNumber(center));
    }

    @Test
    public void bindsAPhoneAfterAThirdPartyAuthorization() {
        main = AppHost.main();
        AppHost.choose(main, 3);
        main.findViewById(R.id.ll_head_photo).performClick();
        Activity login = AppHost.show(AppHost.startedForResult(main, MainActivity.REQUEST_CODE_USER_CENTER));
        // Alipay's app returns to its callback screen with the user's auth code.
        Robolectric.buildActivity(AlipayCallbackActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("aliauthresult://com.gartetec.android.aliauth.callback:80/?authCode=ali-user-code"))).setup();
        // Once the callback's authorization is handled, the login screen starts the bind screen.
        AppHost.run(1500);
        Activity bind = AppHost.next(login);
        assertTrue(bind instanceof BindPhoneActivity);
        type(bind, R.id.et_phone_number, "13600136000");
        bind.findViewById(R.id.tv_get_security_code).performClick();
        AppHost.run(1500);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.et_security_code, host.server.getLastVerifyCode("13600136000"));
        bind.findViewById(R.id.btn_bind).performClick();
        AppHost.run(1500);
        assertEquals("手机号绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertTrue(LoginActivity.isLogin(bind));
        assertEquals("13600136000", MemberPreferences.getPhoneNumber(bind));
        // Binding logs the member in with that number and moves on to the main screen.
        assertTrue(AppHost.next(bind) instanceof MainActivity);
    }
}
