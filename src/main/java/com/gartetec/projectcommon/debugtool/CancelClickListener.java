/*
 * Button listener that cancels its DebugDialog, discarding any edits to the host fields.
 */
package com.gartetec.projectcommon.debugtool;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DebugDialog dialog;

    CancelClickListener(final DebugDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
