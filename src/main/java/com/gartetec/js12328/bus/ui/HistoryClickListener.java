/*
 * Tapping a history row logs a tracking event and copies that row's start and end cities into the
 * fragment's station fields. It does not search and leaves the date unchanged.
 */
package com.gartetec.js12328.bus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gartetec.projectcommon.track.Tracker;

class HistoryClickListener implements AdapterView.OnItemClickListener {

    final BusHomeFragment busHomeFragment;

    HistoryClickListener(BusHomeFragment busHomeFragment) {
        this.busHomeFragment = busHomeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Tracker.trackEvent(busHomeFragment.mActivity, "cbd_002", "chaxunhistory");
        String startCity = busHomeFragment.historyAdapter.getItem(i).startCity;
        String endCity = busHomeFragment.historyAdapter.getItem(i).endCity;
        busHomeFragment.startStation.setText(startCity);
        busHomeFragment.arriveStation.setText(endCity);
    }
}
