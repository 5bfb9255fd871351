/*
 * After a member-info update succeeds, it calls loadUserInfo, so the screen is refreshed from a
 * new server fetch rather than from the values that were sent.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 更新信息
 */
class UpdateMemberInfoTask extends HttpTask {

    final UserCenterActivity activity;

    UpdateMemberInfoTask(UserCenterActivity activity, BaseActivity context, WebService webService,
                         Object reqBody) {
        super(context, webService, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        activity.loadUserInfo();
    }
}
