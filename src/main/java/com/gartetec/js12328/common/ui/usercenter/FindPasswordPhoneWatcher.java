/*
 * Keeps the find-password submit button enabled only while the phone field text passes the phone
 * number check.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.utils.InputValidator;

class FindPasswordPhoneWatcher extends SimpleTextWatcher {

    final FindPasswordActivity activity;

    FindPasswordPhoneWatcher(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated on every edit, so deleting a digit disables the button again.
        activity.mSubmitBtn
                .setEnabled(InputValidator.isValidPhoneNumber(s));
    }

}
