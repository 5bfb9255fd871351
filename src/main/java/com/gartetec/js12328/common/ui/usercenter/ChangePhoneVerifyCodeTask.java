/*
 * HTTP task for the change-phone verification code request; on failure it stops the countdown on
 * the activity's retrieve control, and on success it toasts a tip naming the phone number.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class ChangePhoneVerifyCodeTask extends HttpTask {

    final ChangePhoneNumberActivity activity;
    /**
     * Number shown in the success tip; the response itself is not read for it.
     */
    final String phoneNumber;

    ChangePhoneVerifyCodeTask(ChangePhoneNumberActivity activity, BaseActivity baseActivity, WebService webService,
                              Object request, String phoneNumber) {
        super(baseActivity, webService, request);
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onError(ErrorContent errorContent) {
        super.onError(errorContent);
        // Runs after the base error handling.
        activity.mRetrieveVerifyCodeText.stopCountDown();
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        ToastUtils.show(activity.mContext,
                activity.getString(R.string.change_phone_number_waiting_for_verify_code_tips, phoneNumber));
    }
}
