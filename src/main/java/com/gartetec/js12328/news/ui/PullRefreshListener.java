/*
 * Maps the pull gestures onto NewsListActivity.initData: pulling down reloads as a refresh and
 * pulling up loads more, and neither shows a loading dialog.
 */
package com.gartetec.js12328.news.ui;

import com.gartetec.projectcommon.pullableview.OnRefreshListener;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;

class PullRefreshListener implements OnRefreshListener {

    final NewsListActivity activity;

    PullRefreshListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新
        activity.initData(true, false);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // 上拉加载更多
        activity.initData(false, false);
    }
}
