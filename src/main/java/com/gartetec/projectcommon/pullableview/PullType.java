package com.gartetec.projectcommon.pullableview;

/**
 * 请求由哪种拉动发起
 */
public enum PullType {
    /**
     * 不是拉动发起的，例如首次加载
     */
    NONE,
    /**
     * 下拉刷新
     */
    PULL_DOWN_TO_REFRESH,
    /**
     * 上拉加载更多
     */
    PULL_UP_TO_LOAD_MORE
}
