/*
 * Dialog button listener that passes the positive-button press to DateRangeDialog.confirmDate,
 * which reports the picked date to the subclass.
 */
package com.gartetec.projectcommon.datepicker;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final DateRangeDialog dialog;

    ConfirmClickListener(final DateRangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.confirmDate();
    }
}
