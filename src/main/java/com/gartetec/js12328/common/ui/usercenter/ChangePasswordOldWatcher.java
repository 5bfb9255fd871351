/*
 * Records whether the old-password field passes the length rule and enables submit only while the
 * old, new and confirm flags are all true; each of the three watchers recomputes the same
 * condition.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

class ChangePasswordOldWatcher extends SimpleTextWatcher {

    final ChangePasswordActivity activity;

    ChangePasswordOldWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mOldPasswordOK = InputValidator.isValidPasswordLength(s);
        activity.mSubmitBtn.setEnabled(activity.mOldPasswordOK && activity.mNewPasswordOK && activity.mConfirmNewPasswordOK);
    }

}
