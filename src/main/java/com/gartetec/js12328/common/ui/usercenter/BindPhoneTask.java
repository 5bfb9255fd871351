/*
 * Handles a successful bind-phone request. It reads the response body as a RegisterByOpenId result
 * and saves the returned login fields into MemberPreferences and CbdApplication. It then shows a
 * success toast and hands over to the main screen. Only onSuccess is overridden here.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.js12328.webservice.threeloginhandler.RegisterByOpenId;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 绑定手机号码
 */
class BindPhoneTask extends HttpTask {

    final BindPhoneActivity activity;

    BindPhoneTask(BindPhoneActivity activity, BaseActivity context,
                  WebService webService, Object request) {
        super(context, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        // The bind response is parsed with the open-id register ResBody class, so the server's
        // answer must have that shape; a null body throws NullPointerException on the next line.
        RegisterByOpenId.ResBody newBody = successContent
                .getResponse(RegisterByOpenId.ResBody.class).getBody();
        MemberPreferences.setAuthorizeCode(activity.mContext, newBody.authorizeCode);
        // memberId goes into CbdApplication's code store, which is the value loadUserInfo in
        // UserCenterActivity reads back as its request memberId; the preference store above
        // receives authorizeCode instead.
        CbdApplication.setAuthorizeCode(activity.mContext, newBody.memberId);
        MemberPreferences.setPhoneNumber(activity.mContext, newBody.loginName);
        MemberPreferences.setAliasName(activity.mContext, newBody.aliasName);
        MemberPreferences.setRealName(activity.mContext, newBody.fullName);
        ToastUtils.show(activity.mContext,
                R.string.bind_phone_bind_success);
        MainPageParams params = new MainPageParams();
        // Opens the main screen on TabIndex.MINE, then closes the bind screen.
        params.setTabIndexOfMainActivity(MainActivity.TabIndex.MINE);
        MainActivity.startActivity(activity, params);
        activity.finish();
    }

}
