/*
 * Connects pull gestures to schedule loading with the activity's current request body. Pulling
 * down reloads with PULL_DOWN_TO_REFRESH, and pulling up asks for more with PULL_UP_TO_LOAD_MORE.
 * The last boolean is true for refresh and false for load-more.
 */
package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.pullableview.PullType;

class RefreshListener implements OnRefreshListener {
    final BusSearchResultActivity activity;

    RefreshListener(BusSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, false, true);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 上拉加载更多
        activity.getScheduleData(activity.mReqBody, PullType.PULL_UP_TO_LOAD_MORE, false, false);
    }
}
