/*
 * Handles the server's reply to a third-party login from LoginActivity. After the base success
 * handling, it reads a ThirdLogin body and either completes the login, storing the session and
 * member fields and opening the main page, or sends the user to BindPhoneActivity with the
 * returned open id.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.js12328.common.ui.usercenter.BindPhoneActivity;
import com.gartetec.js12328.webservice.threeloginhandler.ThirdLogin;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class ThirdLoginTask extends HttpTask {

    /**
     * Only used when the account still needs a phone binding; it is forwarded unchanged to
     * BindPhoneActivity.
     */
    final int requestCode;
    final LoginActivity activity;

    ThirdLoginTask(LoginActivity activity, BaseActivity context, WebService webService, Object request, int requestCode) {
        super(context, webService, request);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        super.onSuccess(result);
        Response response = result.getResponse(ThirdLogin.ResBody.class);
        ThirdLogin.ResBody body = (ThirdLogin.ResBody) response.getBody();
        // TabIndex.MINE is the fourth tab, counted from zero.
        if (2 == body.openCode) {// openCode为2时直接登录，否则跳转到绑定手机号界面
            // The five stored values match those LoginTask saves, so either login path leaves the
            // same session state.
            MemberPreferences.setAuthorizeCode(activity.mContext, body.authorizeCode);
            CbdApplication.setAuthorizeCode(activity.mContext, body.memberId);
            MemberPreferences.setPhoneNumber(activity.mContext, body.loginName);
            MemberPreferences.setAliasName(activity.mContext, body.aliasName);
            MemberPreferences.setRealName(activity.mContext, body.fullName);

            MainPageParams mainPageParams = new MainPageParams();
            mainPageParams.setTabIndexOfMainActivity(MainActivity.TabIndex.MINE);
            MainActivity.startActivity(activity, mainPageParams);
            activity.finish();
        } else {
            // Any openCode other than 2 lands here, and LoginActivity is not finished, so it stays
            // under the binding screen.
            String openId = body.openId;
            BindPhoneActivity.startActivity(activity, openId, requestCode);
        }
    }

}
