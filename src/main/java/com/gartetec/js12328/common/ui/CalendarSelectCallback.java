/*
 * Turns a date picked in the calendar into the calendar screen's result. onDateSelected wraps the
 * date and label in a DateLabelItem, returns it under the "activityResult" extra with RESULT_OK
 * and closes the screen, while a plain date click does nothing.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.projectcommon.calendar.OnDateSelectedListener;

import java.util.Date;

class CalendarSelectCallback implements OnDateSelectedListener {

    final CalendarSelectActivity activity;

    CalendarSelectCallback(final CalendarSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateClicked(final Date date) { }

    @Override
    public void onDateSelected(final Date date, final String label) {
        DateLabelItem item = new DateLabelItem();
        item.date = date;
        item.label = label;
        Intent intent = new Intent();
        intent.putExtra("activityResult", item);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
