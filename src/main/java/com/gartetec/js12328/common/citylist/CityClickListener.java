/*
 * Reports a tag name, captured when its row was built, to the adapter's select listener on each
 * click; clicks are ignored while no listener is set.
 */
package com.gartetec.js12328.common.citylist;

import android.view.View;

class CityClickListener implements View.OnClickListener {

    final CityListAdapter adapter;
    final String cityName;

    CityClickListener(CityListAdapter adapter, String cityName) {
        this.adapter = adapter;
        this.cityName = cityName;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onCitySelected(this.cityName);
        }
    }
}
