/*
 * Success handler for the bind screen's verification-code request: it starts the countdown on the
 * VerifyCodeView that triggered the request, then shows the server's success message.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.views.VerifyCodeView;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 获取验证码
 */
class SendVerifyCodeTask extends HttpTask {

    final BindPhoneActivity activity;
    /**
     * The view from the click is held here so its countdown starts only after the server accepts
     * the request, not at the moment of the tap.
     */
    final VerifyCodeView verifyCodeView;

    SendVerifyCodeTask(BindPhoneActivity activity, BaseActivity context, WebService webService,
                       Object request, VerifyCodeView verifyCodeView) {
        super(context, webService, request);
        this.activity = activity;
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        //验证码发送成功
        verifyCodeView.startCountDown();
        successContent.toastSuccess(activity.mContext, EmptyBody.class);
    }

}
