/*
 * Verify-code button handler for the bind screen. An empty phone field gets an "enter the number
 * first" toast, and any length other than 11 characters gets a wrong-number toast. Only an
 * 11-character entry is passed, with the tapped VerifyCodeView, to postGetSecurityCodeRequest.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.text.TextUtils;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.views.OnVerifyCodeClickListener;
import com.gartetec.projectcommon.views.VerifyCodeView;

/**
 * 验证码请求
 */
class VerifyCodeRequestListener implements OnVerifyCodeClickListener {
    final BindPhoneActivity activity;

    VerifyCodeRequestListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final VerifyCodeView verifyCodeView) {
        String phoneNumber = activity.mPhoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(activity.mContext, activity.getString(R.string.bind_phone_warning_please_enter_number_first));
        } else if (phoneNumber.length() != 11) {
            ToastUtils.show(activity.mContext, R.string.bind_phone_number_not_correct_phone_warning);
        } else {
            activity.postGetSecurityCodeRequest(activity.mPhoneNumberEdit.getText().toString(), verifyCodeView);
        }
    }

}
