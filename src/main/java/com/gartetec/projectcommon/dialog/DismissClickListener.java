/*
 * Cancels, rather than dismisses, the loading dialog so the cancel path and LoadingDialog.onCancel
 * run.
 */
package com.gartetec.projectcommon.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final LoadingDialog dialog;

    DismissClickListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.getDialog().cancel();
    }
}
