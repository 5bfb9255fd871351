package com.gartetec.js12328.common.passenger;

import android.content.Context;
import android.widget.DatePicker;

import com.gartetec.projectcommon.datepicker.DateRangeDialog;
import com.gartetec.projectcommon.datetime.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

class BirthdayDatePickerDialog extends DateRangeDialog {

    final AddOrUpdatePassengerActivity activity;

    BirthdayDatePickerDialog(AddOrUpdatePassengerActivity activity, Context context, String title, Date curDate,
            Date minDate,
            Date maxdate) {
        super(context, title, curDate, minDate, maxdate);
        this.activity = activity;
    }

    @Override
    protected void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"), Locale.SIMPLIFIED_CHINESE);
        // Calendar.getInstance keeps the current time of day and only the date is replaced. Month
        // is zero-based, as DatePicker passes it. The calendar is in GMT+8, the zone that
        // formatDate writes in, so the field shows the day that was picked.
        c.set(year, month, day);

        Date date = c.getTime();
        // The picked date goes back into the field as formatted text, which the submit check and
        // click listener read.
        activity.mBirthdayText.setText(DateTimeUtils.formatDate(date));
    }

}
