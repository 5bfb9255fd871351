/*
 * Watches the bind screen's verification code field, storing whether the text passes
 * InputValidator.isSixDigitCode and then re-checking the submit button; unlike the phone watcher,
 * it leaves the verify-code button alone.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 短信验证码
 */
class BindPhoneVerifyCodeWatcher extends SimpleTextWatcher {

    final BindPhoneActivity activity;

    BindPhoneVerifyCodeWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mVerifyCodeOK = InputValidator.isSixDigitCode(s);
        activity.checkSubmitBtnEnable();
    }

}
