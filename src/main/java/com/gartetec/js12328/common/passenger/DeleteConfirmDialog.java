/*
 * Confirms deletion of a long-pressed passenger; only the right button acts.
 */
package com.gartetec.js12328.common.passenger;

import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

public class DeleteConfirmDialog extends TwoButtonDialog {

    final PassengerLongClickListener listener;
    // 长按获取的那一项position
    final int position;

    DeleteConfirmDialog(PassengerLongClickListener listener, String msg, int position) {
        super(msg);
        this.listener = listener;
        this.position = position;
    }

    @Override
    protected void onLeftClick() {
        // do nothing
    }

    @Override
    protected void onRightClick() {
        // The passenger is looked up by position in the adapter's data when the button is pressed,
        // not when the dialog was created, and is then handed to deletePassenger.
        listener.activity.deletePassenger(listener.activity.mAdapter.getData().get(position));
    }
}
