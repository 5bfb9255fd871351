/*
 * Re-checks the registration password length on each edit and enables the register button only
 * while both that result and the separately kept mVerifyCodeOK flag are true.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.utils.TextWatcherAdapter;
import com.gartetec.projectcommon.utils.InputValidator;

class RegisterPasswordTextWatcher extends TextWatcherAdapter {

    final RegisterMemberActivity mActivity;

    RegisterPasswordTextWatcher(RegisterMemberActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mActivity.mPasswordOK = InputValidator.isValidPasswordLength(s);
        mActivity.mRegisterActionBtn.setEnabled(mActivity.mPasswordOK && mActivity.mVerifyCodeOK);
    }
}
