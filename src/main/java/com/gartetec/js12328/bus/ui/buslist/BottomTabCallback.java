package com.gartetec.js12328.bus.ui.buslist;

/**
 * 底部出发时间，票价，筛选tab的回调
 */
public interface BottomTabCallback {

    /**
     * 出发时间排序
     * boolean startFlag true代表出发时间升序,false代表出发时间降序
     */
    void onStartSort(boolean startFlag);

    /**
     * 价格排序
     * boolean priceFlag true代表价格升序,false代表价格降序
     */
    void onPriceSort(boolean priceFlag);

    /**
     * 车次铺满整个屏幕的筛选弹出框
     */
    void onScreenChosen();

}
