/*
 * HTTP task whose success starts the given verify-code view's countdown and then asks the
 * change-phone activity to retrieve a code for the trimmed new phone number.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.views.VerifyCodeView;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class RetrieveVerifyCodeTask extends HttpTask {

    final ChangePhoneNumberActivity activity;
    final VerifyCodeView verifyCodeView;

    RetrieveVerifyCodeTask(ChangePhoneNumberActivity activity, BaseActivity baseActivity, WebService webService,
                           Object request, VerifyCodeView verifyCodeView) {
        super(baseActivity, webService, request);
        this.activity = activity;
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        verifyCodeView.startCountDown();
        // The number is read from the new-number field at response time, not from when this
        // request was made.
        activity.retrieveVerifyCode(activity.mNewPhoneNumberEdit.getText().toString().trim());
    }

}
