/*
 * Returns the chosen insurance to the caller. It looks up the item at the adapter's
 * selectedPosition, copies its code and price into an InsuranceResult, and finishes the activity
 * with RESULT_OK and the result under "extra_data".
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class InsuranceConfirmClickListener implements View.OnClickListener {

    final BusInsuranceActivity activity;

    InsuranceConfirmClickListener(BusInsuranceActivity busInsuranceActivity) {
        this.activity = busInsuranceActivity;
    }

    @Override
    public void onClick(View v) {
        int selectedPosition = activity.busInsuranceAdapter.selectedPosition;
        // Relies on selectedPosition being a valid index into the adapter's data.
        InsuranceItem insuranceItem = activity.busInsuranceAdapter.getItem(selectedPosition);

        InsuranceResult result = new InsuranceResult();
        result.insuranceCode = insuranceItem.code;
        result.price = insuranceItem.price;

        Intent intent = new Intent();
        intent.putExtra("extra_data", result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
