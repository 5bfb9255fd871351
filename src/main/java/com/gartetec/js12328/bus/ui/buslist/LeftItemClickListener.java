/*
 * Forwards taps on the category list to selectCategory with the tapped category's items. The row
 * position also serves as the index into categories and selections.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.view.View;
import android.widget.AdapterView;

class LeftItemClickListener implements AdapterView.OnItemClickListener {
    final BusScreenPopWindow popWindow;

    LeftItemClickListener(BusScreenPopWindow popWindow) {this.popWindow = popWindow;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popWindow.selectCategory(position, popWindow.categories.get(position).categoryItems);
    }
}
