/*
 * Updates the remaining-character hint on every text change by subtracting the current text length
 * from the activity's mMaxLimit and showing the result in mWordNumberText.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.js12328.R;

/**
 * 剩余字数提示
 */
class ContentWatcher extends SimpleTextWatcher {

    final EditUserInfoActivity activity;

    ContentWatcher(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The count is clamped at zero, so with a limit of 20 and 23 characters typed, max(20 -
        // 23, 0) shows 0.
        int left = Math.max(activity.mMaxLimit - s.length(), 0);
        activity.mWordNumberText.setText(activity.getString(R.string.user_edt_info_name_left_num,
                String.valueOf(left)));
    }

}
