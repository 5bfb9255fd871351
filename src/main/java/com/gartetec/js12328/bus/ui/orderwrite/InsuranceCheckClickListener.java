/*
 * Selects the insurance row whose check box was tapped, reading its position from the tag set in
 * BusInsuranceAdapter.getView.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

class InsuranceCheckClickListener implements View.OnClickListener {

    final BusInsuranceAdapter owner;

    InsuranceCheckClickListener(BusInsuranceAdapter busInsuranceAdapter) {
        this.owner = busInsuranceAdapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The list is redrawn only when the selection changes; a tap on the already selected row
        // keeps selectedPosition as it is.
        if (owner.activity.busInsuranceAdapter.selectedPosition != position) {
            owner.activity.busInsuranceAdapter.selectedPosition = position;
            owner.activity.busInsuranceAdapter.notifyDataSetChanged();
        }
    }
}
