/*
 * HTTP task for the security code request; on success it toasts the server's result and opens the
 * reset-password screen with the phone number from the field.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class GetSecurityCodeTask extends HttpTask {

    final FindPasswordActivity activity;

    GetSecurityCodeTask(FindPasswordActivity activity, BaseActivity baseActivity, WebService webService, Object request) {
        super(baseActivity, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        successContent.toastSuccess(activity.mContext, EmptyBody.class);
        // The number is re-read from the field at response time, so an edit made while the request
        // was in flight is what gets passed on.
        ResetPasswordActivity.startActivity(activity, activity.mPhoneNumberEdit.getText().toString().trim());
    }

}
