/*
 * On a successful reset it opens the login screen, shows the response header's description as a
 * toast, and closes the reset screen.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 重置密码任务
 */
class ResetPasswordTask extends HttpTask {

    final ResetPasswordActivity activity;

    ResetPasswordTask(ResetPasswordActivity activity, BaseActivity context, WebService webService,
                      Object request) {
        super(context, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        LoginActivity.startActivity(activity);
        // The response is parsed with EmptyBody because only the header is read, so the toast
        // wording is whatever rspDesc the server returns.
        ToastUtils.show(activity.mContext, content.getResponse(
                EmptyBody.class).getHeader().getRspDesc());
        activity.finish();

    }
}
