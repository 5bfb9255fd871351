/*
 * Click listener that only records a tracking event through Tracker with the activity's context.
 * It changes no view or data.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

/**
 * 点击时记录埋点事件
 */
class ContactPhoneClickListener implements View.OnClickListener {

    final BusOrderWriteActivity activity;

    ContactPhoneClickListener(BusOrderWriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent(activity.mContext, "cbd_005", "surushoujihao");
    }
}
