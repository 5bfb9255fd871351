/*
 * Validates the feedback form before sending it. The tag grid must exist, the trimmed phone number
 * must be present and 11 characters long, and there must be either trimmed text or at least one
 * ticked tag. The first failed check shows its toast and stops, and only a form passing every
 * check reaches postSuggest.
 */
package com.gartetec.js12328.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.track.Tracker;

class SubmitSuggestClickListener implements View.OnClickListener {

    final SuggestActivity activity;

    SubmitSuggestClickListener(final SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // A null adapter means no type list has been shown yet, so this warns and returns before
        // the tracking event is logged.
        if (activity.mAdapter == null) {
            ToastUtils.showMessageRes(activity, R.string.suggest_content_no_internet_warring);
            return;
        }
        Tracker.trackEvent(activity.mContext, "cbd_029", "tijiao");
        String phoneNumber = activity.mPhoneNumberText.getText().toString().trim();
        String content = activity.mSuggestContentText.getText().toString().trim();
        String suggestNames = activity.mAdapter.getCheckedNames();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showMessageRes(activity.mContext, R.string.suggest_no_phone_warring);
            return;
        }
        // Only the length is tested here: 10 or 12 characters are rejected, and the characters
        // themselves are not checked.
        if (phoneNumber.length() != 11) {
            ToastUtils.showMessageRes(activity.mContext, R.string.suggest_invalid_phone);
            return;
        }
        // Text alone or a ticked tag alone is enough; only both empty is rejected.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(suggestNames)) {
            ToastUtils.showMessageRes(activity.mContext, R.string.suggest_content_tip_warring);
            return;
        }
        activity.postSuggest(phoneNumber, content, suggestNames);
    }
}
