/*
 * Handles a tap anywhere on an insurance row by making that row the adapter's selected position
 * and redrawing the list, even when it is already selected.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;
import android.widget.AdapterView;

class BusInsuranceItemClickListener implements AdapterView.OnItemClickListener {

    final BusInsuranceActivity activity;

    BusInsuranceItemClickListener(BusInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {// list的item的点击事件监听器，直接赋值给selectedPosition，并更新
        activity.busInsuranceAdapter.selectedPosition = position;
        activity.busInsuranceAdapter.notifyDataSetChanged();
    }
}
