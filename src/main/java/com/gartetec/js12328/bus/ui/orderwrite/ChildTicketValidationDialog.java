package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

/**
 * One-button dialog showing the child ticket validation message passed as info.
 */
public class ChildTicketValidationDialog extends OneButtonDialog {

    final BusOrderWriteActivity activity;

    ChildTicketValidationDialog(BusOrderWriteActivity activity, String info) {
        super(info);
        this.activity = activity;
    }

    @Override
    protected void onMiddleClick() {

    }
}
