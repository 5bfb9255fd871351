/*
 * Validates the registration phone number on each edit into mPhoneNumberOK and mirrors it onto the
 * get-verify-code button unless that button is counting down.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.utils.TextWatcherAdapter;
import com.gartetec.projectcommon.utils.InputValidator;

class RegisterPhoneTextWatcher extends TextWatcherAdapter {

    final RegisterMemberActivity mActivity;

    RegisterPhoneTextWatcher(RegisterMemberActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mActivity.mPhoneNumberOK = InputValidator.isValidPhoneNumber(s);
        // Mid-countdown, a valid number does not re-enable the button early.
        if (!mActivity.mGetVerifyCodeBtn.isCounting()) {
            // 非倒计时的状态下
            mActivity.mGetVerifyCodeBtn.setEnabled(mActivity.mPhoneNumberOK);
        }
    }
}
