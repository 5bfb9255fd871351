/*
 * Logs a tracking event under the suggest screen's event id each time the feedback text field is
 * clicked, and changes nothing else.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class SuggestContentClickListener implements View.OnClickListener {

    final SuggestActivity activity;

    SuggestContentClickListener(final SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Tracker.trackEvent(activity.mContext, "cbd_029", "shurukuang");
    }
}
