/*
 * HTTP task for saving member info; on success with a body it toasts the server description,
 * copies the returned fields into the activity's member info, returns a succeeded result and
 * closes the activity.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.webservice.memberhandler.UpdateMemberInfo;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class SaveMemberInfoTask extends HttpTask {

    final EditUserInfoActivity activity;

    SaveMemberInfoTask(EditUserInfoActivity activity, BaseActivity baseActivity, WebService webService, Object request) {
        super(baseActivity, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        Response<UpdateMemberInfo.ResBody> res = successContent.getResponse(UpdateMemberInfo.ResBody.class);
        UpdateMemberInfo.ResBody resBody = res.getBody();
        // With no body nothing happens after the base success handling: no toast, no result, and
        // the activity stays open.
        if (resBody != null) {
            ToastUtils.show(activity.mContext, res.getHeader().getRspDesc());
            // Overwrites eight local member info fields with the values the server sent back.
            activity.mMemberInfo.memberId = resBody.memberId;
            activity.mMemberInfo.email = resBody.email;
            activity.mMemberInfo.headImage = resBody.headImage;
            activity.mMemberInfo.signature = resBody.signature;
            activity.mMemberInfo.fullName = resBody.fullName;
            activity.mMemberInfo.loginName = resBody.loginName;
            activity.mMemberInfo.aliasName = resBody.aliasName;
            activity.mMemberInfo.gender = resBody.gender;

            EditUserInfoResult result = new EditUserInfoResult();
            result.succeeded = true;

            Intent intent = new Intent();
            // Same "activityResult" key that ChangePhoneNumberTask uses for its result.
            intent.putExtra("activityResult", result);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

}
