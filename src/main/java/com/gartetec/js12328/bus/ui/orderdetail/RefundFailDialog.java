/*
 * One-button dialog that shows the refund failure message. It keeps the listener that opened it
 * but adds no behavior of its own.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

/**
 * 退票对话框
 */
public class RefundFailDialog extends OneButtonDialog {
    final RefundProgressClickListener clickListener;

    RefundFailDialog(RefundProgressClickListener clickListener, String refundInfo) {
        super(refundInfo);
        this.clickListener = clickListener;
    }
}
