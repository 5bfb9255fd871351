/*
 * Confirmation dialog for cancelling an order. The right button runs the cancel request through
 * the listener's adapter and fragment; the left button triggers nothing here.
 */
package com.gartetec.js12328.common.tabs;

import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

public class CancelConfirmDialog extends TwoButtonDialog {

    final CancelClickListener cancelListener;

    CancelConfirmDialog(CancelClickListener cancelListener, String message) {
        super(message);
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onRightClick() {
        cancelListener.adapter.fragment.cancelOrder(cancelListener.orderData);
    }

}
