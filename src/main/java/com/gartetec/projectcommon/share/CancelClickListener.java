/*
 * Closes the share popup it was given whenever the view it is attached to, the cancel button, is
 * clicked.
 */
package com.gartetec.projectcommon.share;

import android.view.View;

import com.gartetec.projectcommon.popup.BottomSlidePopup;

final class CancelClickListener implements View.OnClickListener {
    final BottomSlidePopup dialog;

    CancelClickListener(BottomSlidePopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
