/*
 * Runs the destination-city request for BusDestinationCityListActivity. On success it updates hot
 * cities, replaces the cached rows and redraws in that order; on cancel it closes the page.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.js12328.webservice.busqueryhandler.GetBusDestinations;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class DestinationCityTask extends HttpTask {

    final BusDestinationCityListActivity activity;

    DestinationCityTask(
            BusDestinationCityListActivity activity, BaseActivity context, WebService webService, Object bodyData) {
        super(context, webService, bodyData);
        this.activity = activity;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Finishing the page leads to its onDestroy, which also clears the DestinationCity table.
        activity.finish();
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);

        GetBusDestinations.ResBody body = successContent.getResponse(GetBusDestinations.ResBody.class).getBody();
        activity.resetHotCities(body);
        activity.batchSaveCities(body);
        activity.refreshCityList();
    }
}
