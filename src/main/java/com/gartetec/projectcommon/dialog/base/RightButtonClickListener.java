/*
 * Click listener for the right button: closes the dialog with state loss allowed, then runs its
 * onRightClick hook.
 */
package com.gartetec.projectcommon.dialog.base;

import android.view.View;

class RightButtonClickListener implements View.OnClickListener {

    final CommonDialog dialog;

    RightButtonClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
        dialog.onRightClick();
    }
}
