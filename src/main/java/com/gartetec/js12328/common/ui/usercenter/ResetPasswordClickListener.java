/*
 * Submit handler for the reset-password screen. It trims the code and both password fields and
 * warns with a toast on a mismatch or a bad length. Otherwise it sends the code, the new password
 * and the activity's stored phone number to requestResetPassword.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 提交重置密码
 */
class ResetPasswordClickListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String secCode = activity.mVerifyCodeEdit.getText().toString().trim();
        String password = activity.mNewPasswordEdit.getText().toString().trim();
        String confirmPassword = activity.mConfirmPasswordEdit.getText().toString().trim();
        if (!password.equals(confirmPassword)) {
            ToastUtils.show(activity.mContext, R.string.password_two_password_not_match_warning);
        } else if (!InputValidator.isValidPasswordLength(password)) {
            ToastUtils.show(activity.mContext, R.string.invalid_password);
        } else {
            // The phone number is taken from the activity's mPhoneNumber field rather than from an
            // input on this screen; the verification code itself is not rechecked here.
            activity.requestResetPassword(secCode, password, activity.mPhoneNumber);
        }
    }

}
