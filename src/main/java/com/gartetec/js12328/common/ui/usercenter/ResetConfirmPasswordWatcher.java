/*
 * Records whether the reset screen's confirm-password field passes the length rule, and enables
 * submit only while the verify-code, new-password and confirm flags are all true; matching the two
 * passwords is left to the click.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 设置确认密码
 */
class ResetConfirmPasswordWatcher extends SimpleTextWatcher {

    final ResetPasswordActivity activity;

    ResetConfirmPasswordWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mConfirmPasswordOK = InputValidator.isValidPasswordLength(s);
        activity.mSubmitBtn.setEnabled(activity.mVerifyCodeOK && activity.mNewPasswordOK && activity.mConfirmPasswordOK);
    }

}
