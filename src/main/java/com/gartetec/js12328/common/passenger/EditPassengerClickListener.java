/*
 * Opens the edit form for one row's passenger. It records a tracking event keyed by the list
 * activity's passenger type, then starts AddOrUpdatePassengerActivity with that row's linker.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;

import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.projectcommon.track.Tracker;

class EditPassengerClickListener implements View.OnClickListener {

    final PassengerListAdapter adapter;
    final GetLinkerInfos.Linker linker;

    EditPassengerClickListener(PassengerListAdapter adapter, GetLinkerInfos.Linker linker) {
        this.adapter = adapter;
        this.linker = linker;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is used for tracking, and the adapter's activity supplies the
        // type.
        Tracker.trackEvent(adapter.context, PassengerType.trackCode(adapter.activity.mPassengerType), "xiugai");
        AddOrUpdatePassengerActivity.startActivity(adapter.activity, linker, 0);

    }
}
