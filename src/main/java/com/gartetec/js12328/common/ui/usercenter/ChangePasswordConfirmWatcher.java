/*
 * Records whether the confirm-password field passes the length rule and enables submit only while
 * the old, new and confirm flags are all true; whether it equals the new password is checked on
 * click, not here.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

class ChangePasswordConfirmWatcher extends SimpleTextWatcher {

    final ChangePasswordActivity activity;

    ChangePasswordConfirmWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mConfirmNewPasswordOK = InputValidator.isValidPasswordLength(s);
        activity.mSubmitBtn.setEnabled(activity.mOldPasswordOK && activity.mNewPasswordOK && activity.mConfirmNewPasswordOK);
    }

}
