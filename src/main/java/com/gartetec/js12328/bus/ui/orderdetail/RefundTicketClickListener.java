/*
 * Click handler for the refund button. It opens RefundConfirmDialog with the confirmation text and
 * cancel/ok labels, and the refund itself waits for the dialog's right button.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

class RefundTicketClickListener implements View.OnClickListener {
    final BusOrderRefundView refundView;

    RefundTicketClickListener(BusOrderRefundView refundView) {
        this.refundView = refundView;
    }

    @Override
    public void onClick(View v) {
        // Passing this lets the dialog reach refundView for the departure time and serial id.
        new RefundConfirmDialog(this,
                refundView.getResources().getString(R.string.bus_order_detail_refund_confirm_info),
                refundView.getResources().getString(R.string.cancel),
                refundView.getResources().getString(R.string.ok))
                .display(((BaseActivity) refundView.getContext()).getSupportFragmentManager());
    }
}
