/*
 * Turns a location result into a city selection. It goes on only when the result's city is
 * non-empty, a select listener is set and LocationProvider reports SUCCESS for the activity. The
 * city it reports is read from LocationProvider's cached location, not from the result passed in.
 */
package com.gartetec.js12328.common.citylist;

import android.text.TextUtils;

import com.gartetec.projectcommon.location.LocationInfo;
import com.gartetec.projectcommon.location.LocationProvider;
import com.gartetec.projectcommon.location.LocationStatus;
import com.gartetec.projectcommon.location.OnLocationResultListener;

class CityLocationCallback implements OnLocationResultListener {
    final CityListAdapter adapter;

    CityLocationCallback(CityListAdapter adapter) {
        this.adapter = adapter;

    }

    @Override
    public void onResult(LocationInfo locationInfo) {
        String city = locationInfo.getCity(adapter.activity, true);
        if (!TextUtils.isEmpty(city) && adapter.selectListener != null && LocationProvider.getStatus
                (adapter.activity)
                == LocationStatus.SUCCESS) {
            String currentCity = LocationProvider.getCachedLocation().getCity(adapter
                    .activity, true);
            adapter.selectListener.onCitySelected(currentCity);
        }
    }
}
