/*
 * Confirmation dialog for deleting an order. The right button sends the delete request through the
 * listener's adapter and fragment; the left button triggers nothing here.
 */
package com.gartetec.js12328.common.tabs;

import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

public class DeleteConfirmDialog extends TwoButtonDialog {

    final DeleteClickListener deleteListener;

    DeleteConfirmDialog(DeleteClickListener deleteListener, String message) {
        super(message);
        this.deleteListener = deleteListener;
    }


    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {
        deleteListener.adapter.fragment.deleteOrder(deleteListener.orderData);
    }
}
