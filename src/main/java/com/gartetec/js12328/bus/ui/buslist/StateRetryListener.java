/*
 * Reloads schedules after a failure. Both the retry action and network recovery reload from the
 * top with the current request body, using the same flags as a date change.
 */
package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.statefullayout.StatefulCallback;

class StateRetryListener implements StatefulCallback {
    final BusSearchResultActivity activity;

    StateRetryListener(BusSearchResultActivity activity) {this.activity = activity;}

    @Override
    public void onResearch() {
        activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, true);
    }

    @Override
    public void onRefreshNetwork() {
        // 网络恢复，刷新请求
        activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, true);
    }
}
