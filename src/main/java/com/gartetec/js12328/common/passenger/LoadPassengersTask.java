/*
 * Fetches the saved passengers for the list screen and feeds the reply to its adapter, state
 * layout and pull-to-refresh header. Both paths finish the header with FAILED or SUCCESS so it
 * stops spinning.
 */
package com.gartetec.js12328.common.passenger;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.PullState;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class LoadPassengersTask extends HttpTask {

    final PassengerListActivity activity;

    LoadPassengersTask(PassengerListActivity activity, BaseActivity baseActivity, WebService webService,
            Object requestBody) {
        super(baseActivity, webService, requestBody);

        this.activity = activity;
    }

    @Override
    protected void onError(ErrorContent content) {
        super.onError(content);

        // An error shows the same no-result message as an empty list.
        activity.mStateFulLayout.showMessage(activity.getString(R.string.passenger_no_result_warning), false);
        activity.mPullToRefreshLayout.finishRefresh(PullState.FAILED);
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);
        GetLinkerInfos.ResBody body = content.getResponse(GetLinkerInfos.ResBody.class).getBody();

        // A null or empty linkerList takes the same path, and the message is shown instead of
        // content.
        if (body.linkerList == null || body.linkerList.size() <= 0) {
            activity.mStateFulLayout.showMessage(activity.getString(R.string.passenger_no_result_warning), false);
        } else {
            activity.mAdapter.setData(body.linkerList, true);
            for (GetLinkerInfos.Linker linker : body.linkerList) {
                // remove drops the first selected entry equal to this linker and add appends the
                // fresh one. A matched entry therefore moves to the end of mSelectedPassengers and
                // now points at the newly loaded object; with no match nothing changes.
                if (activity.mSelectedPassengers.contains(linker)) {
                    activity.mSelectedPassengers.remove(linker);
                    activity.mSelectedPassengers.add(linker);
                }
            }
            activity.mStateFulLayout.showContent();
        }

        activity.mPullToRefreshLayout.finishRefresh(PullState.SUCCESS);
    }
}
