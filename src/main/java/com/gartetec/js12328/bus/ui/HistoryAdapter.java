/*
 * List adapter that renders each saved search as a row with its start city and end city. Rows
 * reuse the recycled view, and child views are looked up through ViewHolder.get. The fragment
 * reference is kept for callers that reach it through the adapter.
 */
package com.gartetec.js12328.bus.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.cache.entity.SearchHistory;

class HistoryAdapter extends BaseListAdapter<SearchHistory> {

    final BusHomeFragment busHomeFragment;

    public HistoryAdapter(BusHomeFragment busHomeFragment, Context context) {
        super(context);
        this.busHomeFragment = busHomeFragment;
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        // A new row is inflated only when no recycled view is offered.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_home_bus_search_history,
                    container, false);
        }
        TextView startStation = ViewHolder.get(view, R.id.tv_bus_search_history_start_city);
        TextView arriveStation = ViewHolder.get(view, R.id.tv_bus_search_history_end_city);
        SearchHistory history = getItem(i);
        String startCity = history.startCity;
        // Null cities are shown as empty text, so a recycled row never keeps the previous row's
        // city.
        if (startCity == null) {
            startCity = "";
        }
        String arriveCity = history.endCity;
        if (arriveCity == null) {
            arriveCity = "";
        }
        startStation.setText(startCity);
        arriveStation.setText(arriveCity);
        return view;
    }
}
