/*
 * Completes the member-info load started by UserCenterActivity.loadUserInfo: the body is parsed as
 * GetMemberInfo.ResBody, kept on the activity and passed to loadMemberInfo to refresh the stores
 * and views.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.js12328.webservice.memberhandler.GetMemberInfo;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 用户信息加载任务
 */

class GetMemberInfoTask extends HttpTask {

    final UserCenterActivity activity;

    GetMemberInfoTask(UserCenterActivity activity, BaseActivity context, WebService webService, Object reqBody) {
        super(context, webService, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        Response<GetMemberInfo.ResBody> response = successContent.getResponse(GetMemberInfo.ResBody.class);
        // mResBody is set before loadMemberInfo runs; onClick treats a null mResBody or memberId
        // as "no data yet", and updateMemberInfo copies its fields from this object.
        activity.mResBody = response.getBody();
        activity.loadMemberInfo(activity.mResBody);
    }
}
