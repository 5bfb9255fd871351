package com.gartetec.js12328.bus.ui.buslist;

import android.view.View;
import android.widget.AdapterView;

import com.gartetec.js12328.bus.ui.BusOrderData;
import com.gartetec.js12328.bus.ui.EndorseTicketActivity;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.webservice.JsonUtils;

class ScheduleItemClickListener implements AdapterView.OnItemClickListener {
    final BusSearchResultActivity activity;

    ScheduleItemClickListener(BusSearchResultActivity activity) {this.activity = activity;}

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 点击预定
        Tracker.trackEvent(activity.mContext, "cbd_004", "yuding");
        // When isEndorse is true, the tapped schedule goes to EndorseTicketActivity with the held
        // ticket info and original order id. The remaining ticket count is not checked on this
        // path.
        if (activity.mActivityRequest.isEndorse) {
            // 跳转到改签界面
            BusOrderData ticketData = new BusOrderData();
            ticketData.schedule = activity.mAdapter.getItem(position);
            ticketData.ticketInfo = activity.mActivityRequest.ticketInfo;
            ticketData.originalOrderId = activity.mActivityRequest.originalOrderId;
            EndorseTicketActivity.startActivity(activity, ticketData);
        } else {
            String lastTicketCount = activity.mAdapter.getItem(position).ticketLeft;
            // Ordering opens only when ticketLeft parses above zero, so tapping a sold-out
            // schedule does nothing. The position is stored before goToOrder uses it.
            if (JsonUtils.parseInt(lastTicketCount) > 0) {
                activity.mOrderPosition = position;
                activity.goToOrder(activity.mOrderPosition);
            }
        }
    }
}
