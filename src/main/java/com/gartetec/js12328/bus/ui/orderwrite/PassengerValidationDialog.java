/*
 * One-button dialog that shows the given info text. Its middle-button handler is empty, so the
 * click adds no action of its own.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

public class PassengerValidationDialog extends OneButtonDialog {

    final BusOrderWriteActivity activity;

    PassengerValidationDialog(BusOrderWriteActivity activity, String info){
        super(info);
        this.activity = activity;
    }

    @Override
    protected void onMiddleClick() {
    }

}
