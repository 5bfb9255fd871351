/*
 * On a tap, records a Tracker event for RegisterMemberActivity under the same category as
 * PasswordTrackClickListener with its own label; nothing else happens.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.projectcommon.track.Tracker;

class RegisterPhoneClickListener implements View.OnClickListener {

    final RegisterMemberActivity mActivity;

    RegisterPhoneClickListener(RegisterMemberActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Tracker.trackEvent(mActivity.mContext, "cbd_026", "shoujihao");
    }
}
