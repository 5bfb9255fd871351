/*
 * HTTP task that, on success, flags the activity's result as refreshed and then reloads the order
 * detail.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class ActivityResultRefreshTask extends HttpTask {
    final BusOrderDetailActivity activity;

    ActivityResultRefreshTask(BusOrderDetailActivity activity, BaseActivity baseActivity, WebService webService, Object reqBody) {
        super(baseActivity, webService, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        // The flag is set before reloading, so the shared result object records the refresh even
        // if the reload fails; initData(true, false) is the same reload call the countdown and
        // refund callbacks use.
        activity.mActivityResult.refreshed = true;
        activity.initData(true, false);
    }
}
