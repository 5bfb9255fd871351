/*
 * Submit handler for the bind-phone screen: on click it reads the phone number and verification
 * code fields as typed, without trimming, and hands both to the activity's postBindPhoneRequest.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.view.View;

/**
 * 绑定手机号码点击事件
 */
class BindPhoneClickListener implements View.OnClickListener {

    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.postBindPhoneRequest(activity.mPhoneNumberEdit.getText().toString(),
                activity.mVerifyCodeEdit.getText().toString());
    }

}
