package com.gartetec.js12328.bus.ui.buslist;

import com.gartetec.js12328.common.ui.CalendarSelectActivity;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.pullableview.PullType;

import java.util.Date;

/**
 * 点击选择日期的时候的回调
 */
class DatePickCallback implements DateSelectListener {
    private final BusSearchResultActivity activity;

    DatePickCallback(BusSearchResultActivity activity) {this.activity = activity;}

    @Override
    public void onReset() {
        // The calendar offers dates from today up to dayRange days ahead, with REQUEST_CODE_TIME as
        // the request code. The current choice is passed in as the preselected date.
        Date now = new Date();
        Date end = DateTimeUtils.addDays(now, activity.mChoseDateView.dayRange);
        CalendarSelectActivity.startActivityForResult(activity, BusSearchResultActivity.REQUEST_CODE_TIME, now, end,
                activity.mChoseDateView.getCurrentDateChosen());
    }

    @Override
    public void onDateSelected(Date date, boolean reload) {
        // 修改时间,下拉刷新
        activity.mReqBody.dptDate = DateTimeUtils.formatDate(date);
        // 请求数据显示列表
        if (reload) {
            activity.getScheduleData(activity.mReqBody, PullType.PULL_DOWN_TO_REFRESH, true, true);
        }
    }
}
