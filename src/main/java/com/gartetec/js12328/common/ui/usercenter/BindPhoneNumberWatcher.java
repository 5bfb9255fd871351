/*
 * Watches the bind screen's phone field and, on each edit, stores in the shared activity flag
 * whether the text is a valid phone number.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 绑定手机号码
 */
class BindPhoneNumberWatcher extends SimpleTextWatcher {

    final BindPhoneActivity activity;

    BindPhoneNumberWatcher(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mPhoneNumberOK = InputValidator.isValidPhoneNumber(s);
        // The flag must be written before these two checks, because both of them read it to enable
        // or disable their buttons.
        activity.checkSubmitBtnEnable();
        activity.checkVerifyCodeBtnState();
    }

}
