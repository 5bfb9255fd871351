/*
 * Requests the feedback type list and, on success, stores it on the SuggestActivity and builds the
 * tag grid from it. The bus and other radio listeners later rebuild the grid from this stored
 * list.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.webservice.commonhandler.GetFeedbackTypes;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class LoadFeedbackTypesTask extends HttpTask {

    final SuggestActivity activity;

    LoadFeedbackTypesTask(final SuggestActivity activity, final BaseActivity baseActivity, final WebService service, final Object reqBodyObject) {
        super(baseActivity, service, reqBodyObject);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(final SuccessContent successContent) {
        super.onSuccess(successContent);
        GetFeedbackTypes.ResBody resBody = successContent
                .getResponse(GetFeedbackTypes.ResBody.class).getBody();
        // The list is stored even when null or empty, but the grid is built only when it has at
        // least one entry. Until a grid is built, mAdapter stays null and submitting shows the
        // no-network warning.
        activity.mFeedbackTypes = resBody.dictionaryItemList;
        if (resBody.dictionaryItemList != null && resBody.dictionaryItemList.size() > 0) {
            activity.refreshFeedbackTypes(activity.mFeedbackTypes, "1");// 取巴士的
        }
    }
}
