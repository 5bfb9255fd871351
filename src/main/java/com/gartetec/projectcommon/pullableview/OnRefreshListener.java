package com.gartetec.projectcommon.pullableview;

/**
 * 下拉刷新与上拉加载的回调
 */
public interface OnRefreshListener {
    /**
     * 下拉刷新
     */
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    /**
     * 上拉加载更多
     */
    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
