/*
 * Click handler on the refund progress text; for detail type "0" it shows refedFailMsg in a
 * RefundFailDialog.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.view.View;

import com.gartetec.projectcommon.BaseActivity;

class RefundProgressClickListener implements View.OnClickListener {
    final BusOrderRefundView refundView;

    RefundProgressClickListener(BusOrderRefundView refundView) {
        this.refundView = refundView;
    }

    @Override
    public void onClick(View v) {
        // buttonDetail is read at click time, so it reflects the last update(). The cast requires
        // the view's context to be a BaseActivity.
        if ("0".equals(refundView.buttonDetail.refedTicketDetail.getRefedDetailType)) {
            new RefundFailDialog(this, refundView.buttonDetail.refedTicketDetail.refedFailMsg)
                    .display(((BaseActivity) refundView.getContext()).getSupportFragmentManager());
        }
    }
}
