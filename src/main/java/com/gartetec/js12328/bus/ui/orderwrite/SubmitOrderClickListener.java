/*
 * Submit handler. Each click first logs a tracking event and then hands off to the activity's
 * payOrder.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

import com.gartetec.androidcommon.ui.BaseClickListener;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 提交订单
 */
class SubmitOrderClickListener extends BaseClickListener {
    final BusOrderWriteActivity activity;

    SubmitOrderClickListener(BusOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        Tracker.trackEvent(activity.mContext, "cbd_005", "tijiaodingdan");
        activity.payOrder();
    }
}
