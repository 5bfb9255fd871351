/*
 * Applies the filter popup's results to the schedule search and to the state of the filter tab.
 */
package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.projectcommon.pullableview.PullType;

class ScreenChangeListener implements ScreenCallback {

    final BusSearchResultActivity activity;

    ScreenChangeListener(BusSearchResultActivity activity) {this.activity = activity;}

    @Override
    public void onConfirm() {
        // 按筛选条件重新请求班次
        activity.mReqBody.categoryList = activity.busScreenPopWindow.getSelectedCategories();
        // The chosen categories replace the request's filter, and the list reloads from the top.
        activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, false);
    }

    @Override
    public void onReset() {
        // onReset runs on each dismissal. The filter tab is highlighted only when some category
        // has an option other than the first checked.
        if (activity.busScreenPopWindow.hasSelection()) {
            activity.mScreenBottomView.selectScreenChose();
        } else {
            activity.mScreenBottomView.resetScreenTab();
        }
    }
}
