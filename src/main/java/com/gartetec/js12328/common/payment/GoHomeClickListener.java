/*
 * When tapped on the payment result screen, this listener records a tracking event under the
 * result screen's event id and opens the main page. It selects the home tab only for project type
 * "1", then closes the result screen.
 */
package com.gartetec.js12328.common.payment;

import android.view.View;

import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;
import com.gartetec.projectcommon.track.Tracker;

/**
 * 返回首页
 */
class GoHomeClickListener implements View.OnClickListener {
    /**
     * The result screen supplies the context, event id and project type that onClick reads, and it
     * is the activity that gets finished.
     */
    final PayResultActivity resultActivity;

    GoHomeClickListener(PayResultActivity activity) {
        resultActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label "shouye" is recorded under the result screen's event id before it navigates.
        Tracker.trackEvent(resultActivity.mContext, resultActivity.mEventId, "shouye");

        MainPageParams params = new MainPageParams();
        if ("1".equals(resultActivity.mProjectType)) {
            params.setTabIndexOfMainActivity(MainActivity.TabIndex.HOME);
        }
        MainActivity.startActivity(resultActivity, params);
        resultActivity.finish();
    }
}
