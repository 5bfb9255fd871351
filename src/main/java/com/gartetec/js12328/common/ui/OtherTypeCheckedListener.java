/*
 * Reacts to the other radio button changing state, in either direction, by logging a tracking
 * event and rebuilding the feedback tag grid from the activity's cached type list with project
 * type "0".
 */
package com.gartetec.js12328.common.ui;

import android.widget.CompoundButton;

import com.gartetec.projectcommon.track.Tracker;

class OtherTypeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SuggestActivity activity;

    OtherTypeCheckedListener(final SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        Tracker.trackEvent(activity.mContext, "cbd_029", "qita");
        activity.refreshFeedbackTypes(activity.mFeedbackTypes, "0");
    }
}
