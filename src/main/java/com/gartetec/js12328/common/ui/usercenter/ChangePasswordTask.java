/*
 * Handles a successful password change: it shows a toast, blanks the saved authorize code in both
 * the application and preference stores, then opens the login screen and closes this one.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 修改密码
 */
class ChangePasswordTask extends HttpTask {

    final ChangePasswordActivity activity;

    ChangePasswordTask(ChangePasswordActivity activity, BaseActivity context,
                       WebService webService, Object request) {
        super(context, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        ToastUtils.show(activity, R.string.password_change_success);
        // Both stores are blanked, which is the same pair of steps the logout dialog performs
        // before it opens the login screen.
        CbdApplication.setAuthorizeCode(activity.mContext, "");
        MemberPreferences.setAuthorizeCode(activity.mContext, "");
        LoginActivity.startActivity(activity);
        activity.finish();
    }

}
