/*
 * Runnable that leaves the welcome screen: if user guidance has been shown before it opens
 * MainActivity with default params, otherwise UserGuidanceActivity, and in both cases finishes
 * WelcomeActivity.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;

/**
 * 引导页任务
 *
 */
class WelcomeNavigationTask implements Runnable {

    final WelcomeActivity mActivity;

    WelcomeNavigationTask(WelcomeActivity activity) {
        mActivity = activity;
    }

    @Override
    public void run() {
        if (MemberPreferences.hasDisplayedUserGuidance(mActivity)) {
            MainActivity.startActivity(mActivity, new MainPageParams(), false);
        } else {
            UserGuidanceActivity.startActivity(mActivity);
        }
        mActivity.finish();
    }
}
