/*
 * Click handler for the check-update row that starts a version check only when none is running.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.view.View;

import com.gartetec.js12328.common.upgrade.UpgradeHelper;
import com.gartetec.projectcommon.track.Tracker;

/** 检测新版本-点击事件 */
class CheckUpdateClickListener implements View.OnClickListener {

    final AboutAppActivity activity;

    private static final String EVENT_ID = "cbd_030";

    CheckUpdateClickListener(AboutAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before checkVersion and cleared only in
        // CheckUpdateCallback.onCheckResult, so taps during a check are ignored.
        if (!activity.mCheckOnProgress) {
            Tracker.trackEvent(activity.mContext,EVENT_ID,"jianchagengxin");
            activity.mCheckOnProgress = true;
            UpgradeHelper.checkVersion(activity, new CheckUpdateCallback(this));
        }
    }

}
