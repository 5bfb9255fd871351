/*
 * Re-checks the verification code on each edit. mVerifyCodeOK records whether the text is a
 * six-digit code, and the register button is enabled only while that flag and the activity's
 * mPasswordOK are both true.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 输入验证码校验
 */
class VerifyCodeTextWatcher extends SimpleTextWatcher {

    final RegisterMemberActivity activity;

    VerifyCodeTextWatcher(final RegisterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        activity.mVerifyCodeOK = InputValidator.isSixDigitCode(s);
        activity.mRegisterActionBtn.setEnabled(activity.mPasswordOK && activity.mVerifyCodeOK);
    }
}
