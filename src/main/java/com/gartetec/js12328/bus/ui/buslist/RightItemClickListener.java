/*
 * Checks the tapped option in the right list and unchecks the rest. Nothing is committed until the
 * confirm button.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.view.View;
import android.widget.AdapterView;

class RightItemClickListener implements AdapterView.OnItemClickListener {
    final BusScreenPopWindow popWindow;

    RightItemClickListener(BusScreenPopWindow popWindow) {this.popWindow = popWindow;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popWindow.rightAdapter.select(position);
    }
}
