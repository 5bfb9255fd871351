/*
 * Sends the verification-code request for registration; on success it skips the base success
 * handling and shows the server's success message via toastSuccess, parsing the reply against
 * EmptyBody because no payload is used.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class RegisterVerifyCodeTask extends HttpTask {

    final RegisterMemberActivity mActivity;

    RegisterVerifyCodeTask(RegisterMemberActivity activity, BaseActivity context, WebService webService, Object request) {
        super(context, webService, request);
        mActivity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        result.toastSuccess(mActivity.mContext, EmptyBody.class);
    }
}
