/*
 * Runs the departure-city request for BusDepartureCityListActivity and feeds the reply back to it.
 * On success it updates hot cities, then the cached rows, then redraws; on cancel it closes the
 * page.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusDepartures;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class DepartureCityTask extends HttpTask {

    final BusDepartureCityListActivity activity;

    DepartureCityTask(BusDepartureCityListActivity activity, BaseActivity context, WebService webService, Object bodyData) {
        super(context, webService, bodyData);
        this.activity = activity;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.finish();
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);

        GetBusDepartures.ResBody body = successContent.getResponse(GetBusDepartures.ResBody.class).getBody();
        // refreshCityList runs last so the redraw sees both the new hot cities and the replaced
        // rows.
        activity.resetHotCities(body);
        activity.batchSaveCities(body);
        activity.refreshCityList();
    }
}
