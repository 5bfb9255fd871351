/*
 * Logout button handler: it records a tracking event and shows a confirmation dialog with the
 * confirm-logout text; the actual logout happens only if the user confirms.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 退出登录
 */
class LogoutClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    LogoutClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker.trackEvent(activity.mContext, "cbd_027", "tuichudenglu");
        String msg = activity.getString(R.string.user_center_confirm_logout);
        // The dialog keeps this listener as its owner and reaches the activity through it.
        new LogoutConfirmDialog(this, msg)
                .display(activity.getSupportFragmentManager());
    }

}
