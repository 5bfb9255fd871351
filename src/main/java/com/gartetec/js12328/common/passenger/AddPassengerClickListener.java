/*
 * Handles the add-passenger button on the passenger list. It records a tracking event keyed by the
 * list's passenger type, then opens the add-or-update form for a result.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class AddPassengerClickListener implements View.OnClickListener {

    final PassengerListActivity activity;

    AddPassengerClickListener(PassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // trackCode turns the int mPassengerType into the event code, so every list type shares
        // this one listener.
        Tracker.trackEvent(activity.mContext, PassengerType.trackCode(activity.mPassengerType), "tianjialk");
        // Opens the add form for a result with REQUEST_CODE_ADD_OR_EDIT_PASSENGER.
        AddOrUpdatePassengerActivity.startActivityForResult(activity,
                PassengerListActivity.REQUEST_CODE_ADD_OR_EDIT_PASSENGER);
    }
}
