/*
 * Refreshes the saved login while the welcome screen starts. Success stores the new authorize code
 * and member id; failure blanks the stored codes in both CbdApplication and MemberPreferences.
 * Either way leaveForActivity runs, so startup continues whatever the server answers.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.memberhandler.Login;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class WelcomeLoginTask extends HttpTask {

    final WelcomeActivity mActivity;

    WelcomeLoginTask(WelcomeActivity activity, BaseActivity context, WebService webService, Object request) {
        super(context, webService, request);
        mActivity = activity;
    }

    /**
     * Neither base onError overload is called, so no default error handling takes place.
     */
    @Override
    protected void onError(ErrorContent error) {
        CbdApplication.setAuthorizeCode(mActivity.mContext, "");
        MemberPreferences.setAuthorizeCode(mActivity.mContext, "");

        mActivity.leaveForActivity();
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        Response response = result.getResponse(Login.ResBody.class);
        // Only these two values are refreshed; the phone and name fields are left as they were.
        MemberPreferences.setAuthorizeCode(mActivity.mContext, ((Login.ResBody) response.getBody()).authorizeCode);
        CbdApplication.setAuthorizeCode(mActivity.mContext, ((Login.ResBody) response.getBody()).memberId);

        mActivity.leaveForActivity();
    }

}
