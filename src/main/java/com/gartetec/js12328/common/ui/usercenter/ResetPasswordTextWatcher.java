/*
 * Stores whether the watched text is a six-digit code in the activity's flag and enables submit
 * only when that flag and both password flags are true.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

class ResetPasswordTextWatcher extends SimpleTextWatcher {

    final ResetPasswordActivity activity;

    ResetPasswordTextWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mVerifyCodeOK = InputValidator.isSixDigitCode(s);
        activity.mSubmitBtn.setEnabled(
                activity.mVerifyCodeOK && activity.mNewPasswordOK && activity.mConfirmPasswordOK);
    }

}
