/*
 * Click handler for the about-us row that logs a tracking event and then opens the about-us
 * screen.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

/** 关于我们-点击事件 */
class AboutUsClickListener implements View.OnClickListener {

    final AboutAppActivity activity;
    private static final String EVENT_ID = "cbd_030";

    AboutUsClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Logged before navigation, under the shared about-screen event id.
        Tracker.trackEvent(activity.mContext, EVENT_ID, "guanyuwomen");
        AboutUsActivity.startActivity(activity);
    }

}
