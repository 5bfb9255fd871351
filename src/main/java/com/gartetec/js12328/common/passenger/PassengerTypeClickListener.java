/*
 * Opens the certificate-type picker for the passenger form, listing the activity's idTypes and
 * preselecting the type now shown. The dialog reaches the activity through this listener's
 * activity field.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;

import java.util.Arrays;

class PassengerTypeClickListener implements View.OnClickListener {
    final AddOrUpdatePassengerActivity activity;

    PassengerTypeClickListener(AddOrUpdatePassengerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String passengerType = activity.mPassengerTypeText.getText().toString();
        new PassengerTypeSelectDialog(this).setItems(Arrays.asList(activity.idTypes)).setSelected(passengerType)
                .showDialog(activity.getSupportFragmentManager());
    }
}
