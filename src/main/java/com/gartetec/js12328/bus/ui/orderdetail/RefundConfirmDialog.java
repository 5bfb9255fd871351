/*
 * Confirmation dialog for a refund. The right button refunds only when the current time plus one
 * hour is not after departure; otherwise it shows a timeout toast.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 退票对话框
 */
public class RefundConfirmDialog extends TwoButtonDialog {
    final RefundTicketClickListener clickListener;

    RefundConfirmDialog(RefundTicketClickListener clickListener, String refundInfo, String leftString, String rightString) {
        super(refundInfo, leftString, rightString);
        this.clickListener = clickListener;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The GMT+8 zone only sets the calendar fields; getTime() still gives the same instant.
        // Example: for a 10:00 departure, now 9:30 becomes 10:30, which is after departure, so the
        // toast shows; now 8:30 becomes 9:30, so the refund goes ahead.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.add(Calendar.HOUR, 1);
        if(calendar.getTime().after(DateTimeUtils.parseDateTime(clickListener.refundView.departureTime))) {
            ToastUtils.show(getContext(), R.string.bus_order_detail_refund_time_out);
        } else {
            // 退票
            String authorizeCode = CbdApplication.getAuthorizeCode(getContext());
            clickListener.refundView.refundTicket(authorizeCode, clickListener.refundView.serialId);
        }
    }
}
