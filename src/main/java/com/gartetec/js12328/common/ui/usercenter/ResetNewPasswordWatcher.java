/*
 * Records whether the reset screen's new-password field passes the length rule, and enables submit
 * only while the verify-code, new-password and confirm flags are all true together.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 设置新密码
 */
class ResetNewPasswordWatcher extends SimpleTextWatcher {

    final ResetPasswordActivity activity;

    ResetNewPasswordWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mNewPasswordOK = InputValidator.isValidPasswordLength(s);
        activity.mSubmitBtn.setEnabled(activity.mVerifyCodeOK && activity.mNewPasswordOK && activity.mConfirmPasswordOK);
    }

}
