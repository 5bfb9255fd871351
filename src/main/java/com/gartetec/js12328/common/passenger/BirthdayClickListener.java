/*
 * Starts the birthday step of the passenger form by handing the birthday field's current text to
 * the activity's setBirthday; that text is an empty string when nothing has been entered.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;

class BirthdayClickListener implements View.OnClickListener {

    private final AddOrUpdatePassengerActivity activity;

    BirthdayClickListener(AddOrUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String dateStr = activity.mBirthdayText.getText().toString();
        activity.setBirthday(dateStr);
    }
}
