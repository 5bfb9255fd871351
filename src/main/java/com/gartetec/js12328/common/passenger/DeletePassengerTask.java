/*
 * Finishes a passenger deletion on the list screen. After the server confirms, the deleted linker
 * leaves the selection and the list is fetched again.
 */
package com.gartetec.js12328.common.passenger;

import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class DeletePassengerTask extends HttpTask {

    final PassengerListActivity activity;
    final GetLinkerInfos.Linker linker;

    DeletePassengerTask(PassengerListActivity activity, BaseActivity baseActivity, WebService webService,
            Object requestBody, GetLinkerInfos.Linker linker) {
        super(baseActivity, webService, requestBody);

        this.activity = activity;
        this.linker = linker;
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);

        // Removing it here keeps a deleted passenger out of the result that
        // ConfirmSelectClickListener later returns; contains and remove both match by the linker's
        // equals.
        if (activity.mSelectedPassengers.contains(linker)) {
            activity.mSelectedPassengers.remove(linker);
        }
        activity.loadPassengers();
    }
}
