/*
 * Records whether the new-password field passes the length rule and enables submit only while all
 * three change-password flags are true, so the button tracks the last edit to any of the three
 * fields.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

class ChangePasswordNewWatcher extends SimpleTextWatcher {

    final ChangePasswordActivity activity;

    ChangePasswordNewWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mNewPasswordOK = InputValidator.isValidPasswordLength(s);
        activity.mSubmitBtn.setEnabled(activity.mOldPasswordOK && activity.mNewPasswordOK && activity.mConfirmNewPasswordOK);
    }

}
