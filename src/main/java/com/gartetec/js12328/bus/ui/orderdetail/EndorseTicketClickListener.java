/*
 * Click handler that opens the bus search screen in endorse mode for the order held by the refund
 * view.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.app.Activity;
import android.view.View;

import com.gartetec.js12328.bus.ui.buslist.BusSearchResultActivity;
import com.gartetec.js12328.bus.ui.buslist.ScheduleOrderData;

class EndorseTicketClickListener implements View.OnClickListener {
    final BusOrderRefundView refundView;

    EndorseTicketClickListener(BusOrderRefundView refundView) {
        this.refundView = refundView;
    }

    @Override
    public void onClick(View v) {
        // 改签
        ScheduleOrderData data = new ScheduleOrderData();
        // The search opens with this order's ticketInfo preset. originalOrderId carries this
        // order's number.
        data.isEndorse = true;
        data.ticketInfo = refundView.ticketInfo;
        data.originalOrderId = refundView.orderNo;
        // The cast to Activity requires the view to be hosted directly in an Activity. ticketInfo
        // and orderNo are read at click time, so they come from the last update().
        BusSearchResultActivity.startActivity((Activity) refundView.getContext(), data);
    }
}
