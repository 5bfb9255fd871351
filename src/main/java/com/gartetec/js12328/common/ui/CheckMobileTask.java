/*
 * HttpTask for RegisterMemberActivity whose success chains into the security code request and the
 * countdown of the given VerifyCodeView.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.views.VerifyCodeView;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class CheckMobileTask extends HttpTask {

    final RegisterMemberActivity activity;
    final VerifyCodeView verifyCodeView;

    CheckMobileTask(final RegisterMemberActivity activity, final BaseActivity baseActivity, final WebService service, final Object reqBodyObject, final VerifyCodeView verifyCodeView) {
        // baseActivity and the request body go to HttpTask, and activity is kept to read the phone
        // field and send the follow-up request.
        super(baseActivity, service, reqBodyObject);
        this.activity = activity;
        this.verifyCodeView = verifyCodeView;
    }

    /**
     * The security code request and the countdown start only on a successful response, using the
     * trimmed number. An error response starts no countdown.
     */
    @Override
    protected void onSuccess(final SuccessContent successContent) {
        // The base success handling runs before the follow-up request is sent.
        super.onSuccess(successContent);
        String phoneNumber = activity.mPhoneNumberEdit.getText().toString().trim();
        activity.postGetSecurityCodeRequest(phoneNumber);
        verifyCodeView.startCountDown();
    }
}
