/*
 * Reports a grid cell's city by reading the tapped cell's tv_grid_view_item text and trimming it,
 * not by its position, so the reported name is what the cell shows. With no listener set, taps are
 * ignored.
 */
package com.gartetec.js12328.common.citylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gartetec.js12328.R;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final CityListAdapter adapter;

    GridItemClickListener(CityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.selectListener != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_grid_view_item);
            adapter.selectListener.onCitySelected(textView.getText().toString().trim());
        }
    }
}
