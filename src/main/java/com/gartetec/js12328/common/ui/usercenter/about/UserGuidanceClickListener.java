/*
 * Click handler for the welcome row that logs a tracking event under the shared about-screen id
 * and then opens the user guidance screen.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.view.View;

import com.gartetec.js12328.common.ui.UserGuidanceActivity;
import com.gartetec.projectcommon.track.Tracker;

/** 用户指导-点击事件 */
class UserGuidanceClickListener implements View.OnClickListener {

    final AboutAppActivity activity;
    private static final String EVENT_ID = "cbd_030";

    UserGuidanceClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent(activity.mContext, EVENT_ID, "huanyinye");
        UserGuidanceActivity.startActivity(activity);
    }

}
