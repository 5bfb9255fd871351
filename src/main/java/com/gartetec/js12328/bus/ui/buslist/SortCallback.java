/*
 * Turns bottom-tab actions into schedule requests. The filter tab opens the popup, and the sort
 * tabs set the request's sort code and reload from the top.
 */
package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.projectcommon.pullableview.PullType;

class SortCallback implements BottomTabCallback {
    final BusSearchResultActivity activity;

    SortCallback(BusSearchResultActivity activity) {this.activity = activity;}

    @Override
    public void onScreenChosen() {
        // With no categories loaded yet, the filter tab does nothing.
        if (activity.mPopCategory == null || activity.mPopCategory.size() == 0) {
            return;
        }
        // 底部的筛选框
        // 弹窗显示在底部
        activity.busScreenPopWindow.showAsDropDown(activity.mScreenBottomView, 0, 0);
    }

    @Override
    public void onStartSort(boolean sortTimeFromMorningToEvening) {
        // Sort codes are 0 for time from morning to evening and 1 for the reverse. Price sorting
        // below uses 2 for low to high and 3 for high to low.
        activity.mReqBody.sortType = String.valueOf(sortTimeFromMorningToEvening ? 0 : 1);
        activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, false);
    }

    @Override
    public void onPriceSort(boolean sortPriceFromLowToHigh) {
        activity.mReqBody.sortType = String.valueOf(sortPriceFromLowToHigh ? 2 : 3);
        activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, false);
    }
}
