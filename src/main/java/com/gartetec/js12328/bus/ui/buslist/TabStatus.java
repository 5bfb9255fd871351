package com.gartetec.js12328.bus.ui.buslist;

/**
 * 当前tap的状态
 */
enum TabStatus {
    /**
     * The first four are exclusive sort states. The two filter states paint over the current sort
     * highlight.
     */
    START_UP, // 出发时间升序
    START_DOWN, // 出发时间降序
    PRICE_UP, // 价格升序
    PRICE_DOWN, // 价格降序
    SCREEN_CHOSE, // 筛选tab选中
    SCREEN_CONTINUE;// 继续筛选tab选中
}
