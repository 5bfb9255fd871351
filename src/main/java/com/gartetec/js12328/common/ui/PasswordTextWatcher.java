/*
 * Tracks the password field on LoginActivity: each edit re-checks the length, stores the result in
 * the shared mPasswordOK flag and enables the login button only when PhoneTextWatcher's
 * mPhoneNumberOK is also true.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.utils.TextWatcherAdapter;
import com.gartetec.projectcommon.utils.InputValidator;

class PasswordTextWatcher extends TextWatcherAdapter {

    final LoginActivity mActivity;

    PasswordTextWatcher(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mActivity.mPasswordOK = InputValidator.isValidPasswordLength(s);
        if (mActivity.mPhoneNumberOK && mActivity.mPasswordOK) {
            mActivity.mLoginBtn.setEnabled(true);
        } else {
            mActivity.mLoginBtn.setEnabled(false);
        }
    }
}
