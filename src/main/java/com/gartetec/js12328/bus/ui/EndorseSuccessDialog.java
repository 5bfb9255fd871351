/*
 * One-button dialog shown after a successful endorsement. Its middle button first runs the base
 * handling, then opens order detail for the revised order id and serial id taken from the response
 * body.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.js12328.bus.ui.orderdetail.BusOrderDetailActivity;
import com.gartetec.js12328.webservice.orderhandler.ReviseOrder;
import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

public class EndorseSuccessDialog extends OneButtonDialog {

    final EndorseTask task;
    final ReviseOrder.ResBody body;

    EndorseSuccessDialog(EndorseTask task, String tipsText, String detailText,
            ReviseOrder.ResBody body) {
        super(tipsText, detailText);
        this.task = task;
        this.body = body;
    }

    @Override
    protected void onMiddleClick() {
        super.onMiddleClick();
        BusOrderDetailActivity.startActivity(task.activity, body.revisedOrderId, body.revisedOrderSerialId, true);
    }
}
