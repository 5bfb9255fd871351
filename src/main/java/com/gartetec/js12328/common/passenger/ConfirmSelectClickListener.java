/*
 * Ends passenger picking. It records a tracking event, returns the activity's selected passengers
 * to the caller as RESULT_OK and closes the list.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class ConfirmSelectClickListener implements View.OnClickListener {

    final PassengerListActivity activity;

    ConfirmSelectClickListener(PassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent(activity.mContext, PassengerType.trackCode(activity.mPassengerType), "queding");

        PassengerResult result = new PassengerResult();
        // The result holds the activity's own mSelectedPassengers list object, not a copy.
        result.passengers = activity.mSelectedPassengers;
        Intent intent = new Intent();
        intent.putExtra("activityResult", result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
