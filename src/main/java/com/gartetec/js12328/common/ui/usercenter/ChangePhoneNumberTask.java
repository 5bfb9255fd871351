/*
 * HTTP task for the phone change request; on success it toasts the server's response description,
 * returns a succeeded result to the caller and closes the activity.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class ChangePhoneNumberTask extends HttpTask {

    final ChangePhoneNumberActivity activity;

    ChangePhoneNumberTask(ChangePhoneNumberActivity activity, BaseActivity baseActivity, WebService webService,
                          Object request) {
        super(baseActivity, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onError(final ErrorContent errorContent) {
        super.onError(errorContent);
    }

    @Override
    protected void onSuccess(final SuccessContent successContent) {
        super.onSuccess(successContent);
        // The body is read as EmptyBody; only the header's description is used, as the toast text.
        Response<EmptyBody> response = successContent.getResponse(EmptyBody.class);
        ToastUtils.show(activity.mContext, response.getHeader().getRspDesc());

        ChangePhoneNumberResult result = new ChangePhoneNumberResult();
        result.succeeded = true;
        Intent intent = new Intent();
        // Uses the same "activityResult" key that SaveMemberInfoTask uses for its result.
        intent.putExtra("activityResult", result);
        // RESULT_OK is set before finish so the result goes out with the closing activity.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
