package com.gartetec.projectcommon.dialog.selection;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a row tap in the selection dialog. It records the tapped item first so the adapter
 * redraws with it checked. It then reports the item to the subclass and closes the dialog.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

    final SingleSelectionDialog dialog;

    ItemClickListener(SingleSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.selected = dialog.items.get(position);
        dialog.adapter.notifyDataSetChanged();
        dialog.onItemSelected(dialog.selected);
        dialog.dismiss();
    }
}
