/*
 * Click handler that opens another BusOrderDetailActivity for the related order id taken from
 * buttonDetail.reviseOrderButton.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.app.Activity;
import android.view.View;

class ReviseOrderClickListener implements View.OnClickListener {
    final BusOrderRefundView refundView;

    ReviseOrderClickListener(BusOrderRefundView refundView) {
        this.refundView = refundView;
    }

    @Override
    public void onClick(View v) {
        // update() shows this button only when reviseOrderButton is non-null, so the field is set
        // by the time it can be clicked.
        BusOrderDetailActivity.startActivity((Activity) refundView.getContext(),
                refundView.buttonDetail.reviseOrderButton.orderId, "", true);
    }
}
