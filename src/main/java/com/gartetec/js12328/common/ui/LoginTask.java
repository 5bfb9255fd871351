/*
 * Handles the reply to a password login from LoginActivity. On success it stores the returned
 * session and member details through MemberPreferences and CbdApplication, then chooses where to
 * go by the activity's mLoginForWhat, and finishes the login screen last.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class LoginTask extends HttpTask {

    final LoginActivity activity;

    LoginTask(LoginActivity activity, BaseActivity context, WebService webService, Object request) {
        super(context, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        // All five values come from the one Login body and are saved before any screen is started.
        Login.ResBody resBody = result.getResponse(Login.ResBody.class).getBody();
        MemberPreferences.setAuthorizeCode(activity.mContext, resBody.authorizeCode);
        CbdApplication.setAuthorizeCode(activity.mContext, resBody.memberId);
        MemberPreferences.setPhoneNumber(activity.mContext, resBody.loginName);
        MemberPreferences.setAliasName(activity.mContext, resBody.aliasName);
        MemberPreferences.setRealName(activity.mContext, resBody.fullName);

        // Mode 0 opens MainActivity on the MINE tab; mode 1 returns RESULT_OK to the caller; any
        // other value stores the session and just closes the screen.
        if (activity.mLoginForWhat == 0) {
            // 跳转到主界面并选中第4个标签页
            MainPageParams mainPageParams = new MainPageParams();
            mainPageParams.setTabIndexOfMainActivity(MainActivity.TabIndex.MINE);
            MainActivity.startActivity(activity, mainPageParams, true);
        } else if (activity.mLoginForWhat == 1) {
            // 登录成功后返回调用方界面
            activity.setResult(Activity.RESULT_OK);
        }
        // Runs for every mode, so the login screen never stays open after a successful login.
        activity.finish();
    }

}
