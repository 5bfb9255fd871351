/*
 * Fetches holiday data for the calendar screen: on success the base success handling runs, the
 * GetHoliday body is turned into a HolidayInfo by CalendarSelectActivity and passed to initData,
 * which CalendarDateSelectListener calls with null instead.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.webservice.commonhandler.GetHoliday;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class CalendarHolidayTask extends HttpTask {

    final CalendarSelectActivity mActivity;

    CalendarHolidayTask(CalendarSelectActivity activity, BaseActivity context, WebService webService, Object request) {
        super(context, webService, request);
        mActivity = activity;
    }

    @Override
    protected void onError(ErrorContent error) {
        // Routes errors to the base class's two-argument onError with false rather than its
        // default handling.
        super.onError(error, false);
    }

    @Override
    protected void onSuccess(SuccessContent result) {
        super.onSuccess(result);
        GetHoliday.ResBody resBody = result.getResponse(GetHoliday.ResBody.class).getBody();
        // 使用假期接口
        HolidayInfo holidayInfo = mActivity.getHolidayAndRestDay(resBody);
        mActivity.initData(holidayInfo);
    }

}
