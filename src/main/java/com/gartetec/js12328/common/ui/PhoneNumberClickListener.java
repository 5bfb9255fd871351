/*
 * Logs a tracking event under the suggest screen's event id each time the phone number field is
 * clicked, and changes nothing else.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class PhoneNumberClickListener implements View.OnClickListener {

    final SuggestActivity activity;

    PhoneNumberClickListener(final SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Tracker.trackEvent(activity.mContext, "cbd_029", "shoujihao");
    }
}
