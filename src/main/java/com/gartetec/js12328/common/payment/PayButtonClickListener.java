/*
 * Handles taps on the pay button. It records a tracking event under the order's event id, then
 * asks the activity to start payment with the selected method.
 */
package com.gartetec.js12328.common.payment;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class PayButtonClickListener implements View.OnClickListener {

    final PayCounterActivity activity;

    PayButtonClickListener(PayCounterActivity payCounterActivity) {
        activity = payCounterActivity;
    }

    @Override
    public void onClick(View view) {
        Tracker.trackEvent(activity.mContext, activity.mParams.getEventId(),
                "querenzhifu");
        activity.getPayInfos();
    }

}
