/*
 * Verify-code button handler for the change-phone screen. It trims the new number and shows a
 * specific toast when the number is empty or when InputValidator rejects it. Otherwise it asks the
 * activity to check the number on the server, passing along the VerifyCodeView that was tapped.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.text.TextUtils;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.utils.InputValidator;
import com.gartetec.projectcommon.views.OnVerifyCodeClickListener;
import com.gartetec.projectcommon.views.VerifyCodeView;

/**
 * 输入手机号码并点击获取验证码
 */
class ChangePhoneVerifyListener implements OnVerifyCodeClickListener {
    final ChangePhoneNumberActivity activity;

    ChangePhoneVerifyListener(ChangePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(VerifyCodeView verifyCodeView) {
        String newPhone = activity.mNewPhoneNumberEdit.getText().toString().trim();
        // Empty is tested first, so a blank field gets the "no new number" prompt rather than the
        // generic invalid-number toast.
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_no_new_phone_num_warning);
        } else if (!InputValidator.isValidPhoneNumber(newPhone)) {
            ToastUtils.show(activity.mContext, R.string.invalid_phone_number);
        } else {
            activity.checkPhoneOnServer(newPhone, verifyCodeView);
        }

    }
}
