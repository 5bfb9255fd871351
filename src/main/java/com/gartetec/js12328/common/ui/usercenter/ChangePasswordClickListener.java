/*
 * Submit handler for the change-password screen. It trims all three fields, warns with a toast
 * when the new password and its confirmation differ or when the new one fails the length rule, and
 * otherwise passes the old and new passwords to requestChangePassword.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 提交新密码
 */
class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordActivity activity;

    ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPwd = activity.mOldPasswordEdit.getText().toString().trim();
        String password = activity.mNewPasswordEdit.getText().toString().trim();
        String confirmPwd = activity.mConfirmPasswordEdit.getText().toString().trim();
        // Mismatch is tested first, so "ab" against "abc" shows the mismatch toast even if "ab" is
        // also too short. Trimming makes " abc" equal "abc". The old password is not
        // length-checked here.
        if (!password.equals(confirmPwd)) {
            ToastUtils.show(activity.mContext, R.string.password_two_password_not_match_warning);
        } else if (!InputValidator.isValidPasswordLength(password)) {
            ToastUtils.show(activity.mContext, R.string.invalid_password);
        } else {
            activity.requestChangePassword(oldPwd, password);
        }
    }

}
