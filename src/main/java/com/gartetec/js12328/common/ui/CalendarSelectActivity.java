/*
 * Shows a single-selection month calendar bounded by a from date and a to date, and returns the
 * picked day through the activity result. The static starters put the range, the preselected day,
 * an optional temporary date and an optional start city into the Intent, and onCreate reads them
 * back into fields. The calendar is drawn at once without holidays. A holiday request is then
 * started, and getHolidayAndRestDay and initData are the helpers for turning its response into
 * holiday marks on the calendar. Selection callbacks are handled by CalendarSelectCallback, and
 * also by CalendarDateSelectListener when a start city was given.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gartetec.js12328.R;
import com.gartetec.js12328.bus.ui.widget.BusCalendarPickerView;
import com.gartetec.js12328.webservice.commonhandler.GetHoliday;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.calendar.SelectionMode;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班车公用月历选择界面
 */
public class CalendarSelectActivity extends BaseActivity {
    private static final String EXTRA_FROM_DATE = "from_date";
    private static final String EXTRA_TO_DATE = "to_date";
    private static final String EXTRA_SELECTED_DATE = "selected_date";
    private static final String EXTRA_START_CITY = "start_city";
    private static final String EXTRA_TEMP_DATE = "temp_date";
    Date mFromDate;
    /**
     * Non-null only when the city starter sent a temporary date that fell outside the range. In
     * that case initData does not preselect mSelectedDate.
     */
    Date mSelectedTempDate;
    Date mToDate;
    Date mSelectedDate;
    private BusCalendarPickerView mCalendar;
    private String mStartCity;

    /**
     * 获取日历组件选择的Date
     */
    public static DateLabelItem getActivityResult(Intent data) {
        // Returns null when the Intent is null or carries no extras. Otherwise it casts the
        // "activityResult" extra to DateLabelItem.
        if (data != null && data.getExtras() != null) {
            return (DateLabelItem) data.getSerializableExtra("activityResult");
        }
        return null;
    }

    /**
     * 获取假期与休息日列表
     */
    final HolidayInfo getHolidayAndRestDay(GetHoliday.ResBody resBody) {
        HolidayInfo holidayInfo = null;
        // Returns null when there is no response or no holiday list. A later entry with the same
        // holidayDate overwrites the earlier name, and rest days from all entries are appended in
        // order, duplicates included.
        if (resBody != null && resBody.holidayList != null) {
            Map<String, String> dayTypes = new HashMap<>();
            List<String> restDats = new ArrayList<>();
            for (GetHoliday.HolidayModel model : resBody.holidayList) {
                dayTypes.put(model.holidayDate, model.holidayName);
                if (model.restDays != null && model.restDays.size() > 0) {
                    restDats.addAll(model.restDays);
                }
            }
            holidayInfo = new HolidayInfo(this);
            holidayInfo.dayTypes = dayTypes;
            holidayInfo.restDates = restDats;
        }
        return holidayInfo;
    }

    /**
     * 展示日历数据
     */
    final void initData(HolidayInfo holidayInfo) {
        // With null, the holiday marks are skipped and only the range and selection are set up,
        // which is how onCreate draws the calendar before holiday data arrives.
        if (holidayInfo != null) {
            // 假期、休息日
            mCalendar.setHolidays(holidayInfo.dayTypes, holidayInfo.restDates);
        }

        // Example: with a selected date and no temporary date, that day is highlighted. If a
        // temporary date is present, nothing is preselected.
        if (mSelectedDate != null && mSelectedTempDate == null) {
            mCalendar.init(mFromDate, mToDate).inMode(SelectionMode.SINGLE).withSelectedDate(mSelectedDate);
        } else {
            mCalendar.init(mFromDate, mToDate).inMode(SelectionMode.SINGLE);
        }

        // 让滚动视图失去焦点
        mCalendar.setFocusable(true);
        mCalendar.scrollTo(0, 0);
    }

    /**
     * 公共日历使用，带起点城市
     */
    public static void startActivityForResult(Activity context, int requestCode, Date fromDate, String startCity,
                                              Date tempDate) {
        // The range is always seven days from fromDate, so this overload ignores any caller-chosen
        // end date.
        Date toDate = DateTimeUtils.addDays(fromDate, 7);
        if (fromDate == null) {
            throw new RuntimeException("from date must be not empty.");
        }
        if (toDate == null) {
            throw new RuntimeException("to date must be not empty.");
        }
        Date selectedDate;
        // Both bounds are inclusive. For example, with fromDate = D and toDate = D+7, a tempDate
        // of D+3 becomes the selected day and is sent as null. A tempDate of D+9 leaves D selected
        // and sends D+9 as the temporary date, so initData will not highlight D.
        if (!fromDate.after(tempDate) && !tempDate.after(toDate)) {
            // 配置为传回来的日期
            selectedDate = tempDate;
            tempDate = null;
        } else {
            // 设置为开始日期
            selectedDate = fromDate;
        }
        Intent intent = new Intent(context, CalendarSelectActivity.class);
        intent.putExtra(EXTRA_TEMP_DATE, tempDate);
        intent.putExtra(EXTRA_FROM_DATE, fromDate);
        intent.putExtra(EXTRA_TO_DATE, toDate);
        intent.putExtra(EXTRA_SELECTED_DATE, selectedDate);
        intent.putExtra(EXTRA_START_CITY, startCity);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 公共日历使用，不带起点城市
     */
    public static void startActivityForResult(Activity context, int requestCode, Date fromDate, Date toDate,
                                              Date selectedDate) {
        // No temporary date or city is sent here, so onCreate reads both as null. The selectedDate
        // may be null, and in that case nothing is preselected.
        if (fromDate == null) {
            throw new RuntimeException("from date must be not empty.");
        }
        if (toDate == null) {
            throw new RuntimeException("to date must be not empty.");
        }
        Intent intent = new Intent(context, CalendarSelectActivity.class);
        intent.putExtra(EXTRA_FROM_DATE, fromDate);
        intent.putExtra(EXTRA_TO_DATE, toDate);
        intent.putExtra(EXTRA_SELECTED_DATE, selectedDate);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        // The calendar view must be found before initData runs, because initData calls it
        // directly.
        mCalendar = (BusCalendarPickerView) findViewById(R.id.calendar_view);

        // 初始化数据
        Intent intent = getIntent();
        mSelectedTempDate = (Date) intent.getSerializableExtra(EXTRA_TEMP_DATE);
        mFromDate = (Date) intent.getSerializableExtra(EXTRA_FROM_DATE);
        mToDate = (Date) intent.getSerializableExtra(EXTRA_TO_DATE);
        mSelectedDate = (Date) intent.getSerializableExtra(EXTRA_SELECTED_DATE);
        mStartCity = intent.getStringExtra(EXTRA_START_CITY);

        // 初始化回调
        mCalendar.setOnDateSelectedListener(new CalendarSelectCallback(this));
        // 初始化日历数据
        initData(null);

        // The city and the extra date callback are attached only for callers that used the
        // start-city overload.
        if (!TextUtils.isEmpty(mStartCity)) {
            mCalendar.setCity(mStartCity);
            mCalendar.setCallBack(new CalendarDateSelectListener(this));
        }

        // 获取假期数据
        GetHoliday.ReqBody reqBody = new GetHoliday.ReqBody();
        // The holiday request is sent with empty start and end strings instead of the calendar's
        // range.
        reqBody.startDate = "";
        reqBody.endDate = "";
        new CalendarHolidayTask(this, this, new GetHoliday(this), reqBody).startRequest();
    }

}
