/*
 * Shows a top date strip with previous-day and next-day buttons around a label for the chosen
 * date. chosenDate holds the selection: each button moves it by one day, notifies the
 * DateSelectListener with the new date, then repaints through setTopTabStatus. setTopTabStatus
 * disables stepping at today and at today plus dayRange. Tapping the label calls onReset without
 * moving the date. chosenDate starts null, so setCurrentDateChosen must run before any tap.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.busqueryhandler.GetBusSaleDay;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.DateDisplayUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 选择日期的view
 */
public class ChoseDateView extends LinearLayout implements View.OnClickListener {
    /**
     * This is the current instant when the view is built; the time zone does not change a Date's
     * value. The GMT+8 day boundary is applied later by toStartOfDayGmt8, and this value is not
     * refreshed afterwards.
     */
    Date today = Calendar.getInstance(TimeZone.getTimeZone("GMT+8")).getTime();
    private LinearLayout dayBeforeLayout;// 选择日期 向前一天的view
    private LinearLayout dayAfterLayout;// 选择日期 向后一天的view
    private TextView dayBeforeText;// 选择日期 向前一天的text
    private TextView dayAfterText;// 选择日期 向后一天的text
    private TextView chosenDayText;// 选择日期 选中的日期
    /**
     * The selectable span runs from today to today plus dayRange: with 7, that is eight days
     * counting today.
     */
    public int dayRange = 7;// 默认7天范围

    /**
     * 日期选择回调
     */
    DateSelectListener dateCallBack;
    /**
     * 选中的日期
     */
    Date chosenDate;

    public ChoseDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_search_result_top, this);
        dayBeforeLayout = (LinearLayout) findViewById(R.id.ll_search_result_day_before);// 选择日期 向前一天的view
        dayAfterLayout = (LinearLayout) findViewById(R.id.ll_search_result_day_after);// 选择日期 向后一天的view
        dayBeforeText = (TextView) findViewById(R.id.tv_search_result_day_before); // 选择日期 向前一天的text
        chosenDayText = (TextView) findViewById(R.id.tv_search_result_day_chosen);// 选择日期 选中的日期
        dayAfterText = (TextView) findViewById(R.id.tv_search_result_day_after);// 选择日期 向后一天的text
        dayBeforeLayout.setOnClickListener(this);
        dayAfterLayout.setOnClickListener(this);
        chosenDayText.setOnClickListener(this);
    }

    /**
     * Both ends are compared at GMT+8 start of day, so the time of day is ignored. With today on
     * the 10th and a range of 7, the 17th disables next, the 10th disables previous and the 12th
     * enables both. Only exact matches disable a button, so a date outside the span leaves both
     * enabled.
     */
    final void setTopTabStatus(Date date) {
        // This local copy shadows the field, so the field keeps its original time of day.
        Date today = DateTimeUtils.toStartOfDayGmt8(this.today);
        // 最左边
        Date lastDay = DateTimeUtils.addDays(today, dayRange);// 最右边
        Date chosenDate = DateTimeUtils.toStartOfDayGmt8(date);
        if (chosenDate.compareTo(today) == 0) {// 日期相同,表示当前选中的日期是最左边的日期
            dayBeforeText.setEnabled(false);// 最左边不能再向前
            dayAfterText.setEnabled(true);// 最左边能向后
        } else if (chosenDate.compareTo(lastDay) == 0) {
            dayBeforeText.setEnabled(true);// 最右边能向前
            dayAfterText.setEnabled(false);// 最右边不能再向后
        } else {
            dayBeforeText.setEnabled(true);// 能向前
            dayAfterText.setEnabled(true);// 能向后
        }
        // Clicks are handled on the layouts, so each layout's clickability follows its text's
        // enabled state.
        dayBeforeLayout.setClickable(dayBeforeText.isEnabled());
        dayAfterLayout.setClickable(dayAfterText.isEnabled());
        String dateString = DateDisplayUtils.formatMonthDay(getContext(), chosenDate) + " "
                + DateDisplayUtils.formatRelativeDate(getContext(), DateTimeUtils.formatDateTimeMillis(chosenDate));
        chosenDayText.setText(dateString);
    }

    public Date getCurrentDateChosen() {
        return chosenDate;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_result_day_before:
                Tracker.trackEvent(getContext(), BusSearchResultActivity.EVENT_TAG, "daybefore");
                // The date moves before the callback, so the listener receives the new day. The
                // label repaints afterwards.
                chosenDate = DateTimeUtils.addDays(chosenDate, -1); // 向前一天
                if (dateCallBack != null) {
                    dateCallBack.onDateSelected(chosenDate, true);
                }
                setTopTabStatus(chosenDate);
                break;
            case R.id.tv_search_result_day_chosen:
                Tracker.trackEvent(getContext(), BusSearchResultActivity.EVENT_TAG, "timexuanze");
                if (dateCallBack != null) {
                    // The label tap leaves chosenDate unchanged and repaints the same date after
                    // onReset.
                    dateCallBack.onReset();
                }
                setTopTabStatus(chosenDate);
                break;
            case R.id.ll_search_result_day_after:
                Tracker.trackEvent(getContext(), BusSearchResultActivity.EVENT_TAG, "dayafter");
                chosenDate = DateTimeUtils.addDays(chosenDate, 1);
                if (dateCallBack != null) {
                    dateCallBack.onDateSelected(chosenDate, true);
                }
                setTopTabStatus(chosenDate);
                break;
        }
    }

    public void setCity(String startCity) {
        GetBusSaleDay.ReqBody reqBody = new GetBusSaleDay.ReqBody();
        reqBody.departure = startCity;
        GetBusSaleDay saleDayService = new GetBusSaleDay(getContext());
        // Each call builds a fresh request body and service and starts a new query. This view is
        // passed to the task.
        new SaleDayQueryTask(this, getContext(), saleDayService, reqBody).startRequest();
    }

    public void setCurrentDateChosen(Date date) {
        // Unlike the button taps, this sets the date without calling the listener.
        chosenDate = date;
        setTopTabStatus(chosenDate);
    }

    public void setDateCallBack(DateSelectListener dateCallBack) {
        this.dateCallBack = dateCallBack;
    }

    /**
     * Only the label text changes. chosenDate stays as it is, and the next setTopTabStatus
     * overwrites this text.
     */
    public void setDateChosen(int textRes) {
        chosenDayText.setText(textRes);
    }

    public void setDateChosen(String text) {
        chosenDayText.setText(text);
    }

}
