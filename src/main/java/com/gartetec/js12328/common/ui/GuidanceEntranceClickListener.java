/*
 * Leaves the guidance screen on click. It first records in the member preferences that the
 * guidance has been shown, then opens MainActivity with default page params, and finishes the
 * guidance activity so back does not return to it.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.common.ui.homepage.MainPageParams;

class GuidanceEntranceClickListener implements View.OnClickListener {

    final UserGuidanceActivity activity;

    GuidanceEntranceClickListener(final UserGuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        MemberPreferences.setHasDisplayedUserGuidance(activity.mContext);
        MainActivity.startActivity(activity, new MainPageParams(), false);
        activity.finish();
    }
}
