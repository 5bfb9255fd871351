/*
 * Handles the login that follows registration on RegisterMemberActivity. On success it saves the
 * authorize code, member id, login name, alias and full name from the Login body, then opens
 * MainActivity on the MINE tab and closes the registration screen.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class RegisterLoginTask extends HttpTask {

    final RegisterMemberActivity mActivity;

    RegisterLoginTask(RegisterMemberActivity activity, BaseActivity context, WebService webService, Object request) {
        super(context, webService, request);
        mActivity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        Login.ResBody resBody = result.getResponse(Login.ResBody.class).getBody();
        MemberPreferences.setAuthorizeCode(mActivity.mContext, resBody.authorizeCode);
        CbdApplication.setAuthorizeCode(mActivity.mContext, resBody.memberId);
        MemberPreferences.setPhoneNumber(mActivity.mContext, resBody.loginName);
        MemberPreferences.setAliasName(mActivity.mContext, resBody.aliasName);
        MemberPreferences.setRealName(mActivity.mContext, resBody.fullName);

        // Unlike LoginTask there is no mode check: every successful reply lands on the main page,
        // and this two-argument startActivity omits the flag LoginTask passes.
        MainPageParams mainPageParams = new MainPageParams();
        mainPageParams.setTabIndexOfMainActivity(MainActivity.TabIndex.MINE);
        MainActivity.startActivity(mActivity, mainPageParams);
        // Finishing after starting MainActivity keeps the registration form off the back stack.
        mActivity.finish();
    }


}
