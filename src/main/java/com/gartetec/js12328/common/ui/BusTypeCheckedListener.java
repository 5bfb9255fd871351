/*
 * Reacts to the bus radio button changing state, in either direction, by logging a tracking event
 * and rebuilding the feedback tag grid from the activity's cached type list with project type "1".
 */
package com.gartetec.js12328.common.ui;

import android.widget.CompoundButton;

import com.gartetec.projectcommon.track.Tracker;

class BusTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SuggestActivity activity;

    BusTypeCheckedListener(final SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Tracker.trackEvent(activity.mContext, "cbd_029", "qichepiaoxz");
        activity.refreshFeedbackTypes(activity.mFeedbackTypes, "1");
    }
}
