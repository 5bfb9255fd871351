/*
 * Reacts to the sale-day count loaded for CalendarSelectActivity by setting its last date,
 * possibly promoting a pending date to the selection, then redrawing without holiday data.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.bus.ui.widget.SaleDaysCallback;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

class CalendarDateSelectListener implements SaleDaysCallback {

    final CalendarSelectActivity mActivity;

    CalendarDateSelectListener(CalendarSelectActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onSaleDaysLoaded(int saleDays) {
        mActivity.mToDate = DateTimeUtils.addDays(mActivity.mFromDate, saleDays);

        // Both ends are exclusive: from day 0 with 30 sale days, a pending day 0 or day 30 stays
        // unselected.
        if (mActivity.mSelectedTempDate != null && mActivity.mFromDate.before(mActivity.mSelectedTempDate)
                && mActivity.mSelectedTempDate.before(mActivity.mToDate)) {
            mActivity.mSelectedDate = mActivity.mSelectedTempDate;
            mActivity.mSelectedTempDate = null;
        }

        mActivity.initData(null);
    }
}
