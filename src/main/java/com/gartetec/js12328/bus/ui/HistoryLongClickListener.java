/*
 * Long-pressing a history row opens DeleteHistoryDialog for that position, shown on the fragment's
 * own fragment manager.
 */
package com.gartetec.js12328.bus.ui;

import android.view.View;
import android.widget.AdapterView;

import com.gartetec.js12328.R;

class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {

    final BusHomeFragment busHomeFragment;

    HistoryLongClickListener(BusHomeFragment busHomeFragment) {
        this.busHomeFragment = busHomeFragment;
    }

    @Override public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        DeleteHistoryDialog deleteDialog = new DeleteHistoryDialog(this,
                busHomeFragment.getString(R.string.bus_home_delete_history_confirm), position);
        deleteDialog.display(busHomeFragment.getFragmentManager());
        // Returning true reports the long press as consumed.
        return true;
    }
}
