package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

/**
 * One-button dialog showing the empty phone message passed as info.
 */
public class EmptyPhoneDialog extends OneButtonDialog {

    final BusOrderWriteActivity activity;

    EmptyPhoneDialog(BusOrderWriteActivity activity, String info) {
        super(info);
        this.activity = activity;
    }

    @Override
    protected void onMiddleClick() {

    }
}
