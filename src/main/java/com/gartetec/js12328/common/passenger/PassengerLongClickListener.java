/*
 * Turns a long press on a passenger row into a delete confirmation dialog that carries that row's
 * position.
 */
package com.gartetec.js12328.common.passenger;

import android.view.View;
import android.widget.AdapterView;

import com.gartetec.js12328.R;

class PassengerLongClickListener implements AdapterView.OnItemLongClickListener {

    final PassengerListActivity activity;

    PassengerLongClickListener(PassengerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
            long id) {
        DeleteConfirmDialog dialog = new DeleteConfirmDialog(PassengerLongClickListener.this,
                activity.getString(R.string.passenger_delete_confirm), position);
        dialog.display(activity.getSupportFragmentManager());
        // Returning true marks the long press as consumed, so the row's normal click does not also
        // fire.
        return true;
    }
}
