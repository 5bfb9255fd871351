/*
 * Dialog button listener that closes its DateRangeDialog without reporting a date, so the pending
 * selection is dropped.
 */
package com.gartetec.projectcommon.datepicker;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final DateRangeDialog dialog;

    CancelClickListener(final DateRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
