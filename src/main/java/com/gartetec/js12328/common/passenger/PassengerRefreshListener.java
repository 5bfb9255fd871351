/*
 * Connects the list's pull-to-refresh to a passenger reload. Pulling down calls loadPassengers,
 * whose task finishes the refresh, and load-more has no effect.
 */
package com.gartetec.js12328.common.passenger;

import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;

class PassengerRefreshListener implements OnRefreshListener {

    final PassengerListActivity activity;

    PassengerRefreshListener(PassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.loadPassengers();
    }
}
