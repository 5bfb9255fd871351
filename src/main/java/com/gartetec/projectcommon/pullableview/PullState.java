package com.gartetec.projectcommon.pullableview;

/**
 * 刷新或加载的结果
 */
public enum PullState {
    SUCCESS,
    FAILED,
    /**
     * 没有更多数据
     */
    NO_MORE
}
