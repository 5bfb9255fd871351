/*
 * Sends the feedback built by SuggestActivity.postSuggest. On success it shows the server's
 * response description as a toast and closes the feedback screen. Errors go only to the HttpTask
 * base handling, so the screen stays open with its input.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.webservice.commonhandler.SaveFeedback;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class SaveFeedbackTask extends HttpTask {

    final SuggestActivity activity;

    SaveFeedbackTask(final SuggestActivity activity, final BaseActivity baseActivity, final WebService service, final Object reqBodyObject) {
        super(baseActivity, service, reqBodyObject);
        this.activity = activity;
    }

    @Override
    protected void onError(final ErrorContent errorContent) {
        super.onError(errorContent);
    }

    @Override
    protected void onSuccess(final SuccessContent successContent) {
        super.onSuccess(successContent);
        // The toast text is the response header's rspDesc, read after the base class has handled
        // the success.
        ToastUtils.showMessage(activity.mContext,
                successContent.getResponse(SaveFeedback.ReqBody.class).getHeader().getRspDesc());
        activity.finish();
    }
}
