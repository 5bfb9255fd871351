/*
 * Completes a save from the passenger form. On success it shows the server's response description
 * as a toast, then closes the form with RESULT_OK and a needRefresh flag.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.EmptyBody;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class SavePassengerTask extends HttpTask {

    final AddOrUpdatePassengerActivity activity;

    SavePassengerTask(AddOrUpdatePassengerActivity activity, BaseActivity baseActivity, WebService webService,
            Object requestBody) {
        super(baseActivity, webService, requestBody);

        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        ToastUtils.show(activity.mContext,
                content.getResponse(EmptyBody.class).getHeader().getRspDesc());

        // Unlike AddPassengerTask, no PassengerResult is attached, so PassengerHelper.getResult on
        // this intent yields null and the caller only learns to refresh.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("needRefresh", true));
        activity.finish();
    }
}
