/*
 * Closes the selection dialog without changing the selection or calling onItemSelected.
 */
package com.gartetec.projectcommon.dialog.selection;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SingleSelectionDialog dialog;

    CancelClickListener(SingleSelectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
