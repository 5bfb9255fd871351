/*
 * Runs a web request from the registration screen and, once it succeeds, lets the base HttpTask
 * handle the success first and then asks RegisterMemberActivity to log in with the phone number
 * and password captured when the task was built.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class AutoLoginTask extends HttpTask {

    final RegisterMemberActivity mActivity;
    final String phone;
    final String password;

    AutoLoginTask(RegisterMemberActivity activity, BaseActivity context, WebService webService,
                  Object request, String phone, String password) {
        super(context, webService, request);
        mActivity = activity;
        this.phone = phone;
        this.password = password;
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        super.onSuccess(result);
        mActivity.autoLogin(phone, password);
    }

}
