/*
 * Click listener that forwards each tap to doSubmit on the EndorseTicketActivity it was built
 * with.
 */
package com.gartetec.js12328.bus.ui;

import android.view.View;

/**
 * 提交改签申请
 */
class EndorseSubmitListener implements View.OnClickListener {

    final EndorseTicketActivity activity;

    EndorseSubmitListener(EndorseTicketActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        activity.doSubmit();
    }
}
