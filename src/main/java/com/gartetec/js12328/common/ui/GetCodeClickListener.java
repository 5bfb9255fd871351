/*
 * Logs a tracking event with the registration activity's context on each click of the view it is
 * attached to, and does nothing else.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class GetCodeClickListener implements View.OnClickListener {

    final RegisterMemberActivity activity;

    GetCodeClickListener(final RegisterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Tracker.trackEvent(activity.mContext, "cbd_026", "huoquyzm");
    }
}
