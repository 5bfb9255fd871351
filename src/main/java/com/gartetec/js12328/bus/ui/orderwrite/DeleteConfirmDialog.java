/*
 * Asks the user to confirm a passenger deletion. The left button only dismisses. The right button
 * reads the row position from the tapped delete icon's tag and reports it to the selection view's
 * action listener.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

public class DeleteConfirmDialog extends TwoButtonDialog {

    final View anchor;
    final PassengerDeleteClickListener owner;

    DeleteConfirmDialog(PassengerDeleteClickListener passengerDeleteClickListener, String content, View view) {
        super(content);
        this.owner = passengerDeleteClickListener;
        this.anchor = view;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        //界面刷新删除乘客
        int position = (Integer) anchor.getTag();
        // If no listener is registered on the view, confirming takes no action.
        if (owner.owner.itemClickListener != null) {
            owner.owner.itemClickListener.onPassengerDeleted(position);
        }
    }
}
