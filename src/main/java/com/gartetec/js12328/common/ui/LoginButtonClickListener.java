/*
 * Handles the login button: it records a tracking event, reads the trimmed phone and password
 * fields and sends a login request through LoginActivity, or toasts an invalid-password message
 * when the length check fails.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.track.Tracker;
import com.gartetec.projectcommon.utils.InputValidator;

class LoginButtonClickListener implements View.OnClickListener {

    final LoginActivity mActivity;

    LoginButtonClickListener(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Tracker.trackEvent(mActivity.mContext, "cbd_025", "denglu");
        String phoneNumber = mActivity.mAccountEdit.getText().toString().trim();
        String password = mActivity.mPasswordEdit.getText().toString().trim();
        // Only the password is checked here, and on the trimmed text, while PasswordTextWatcher
        // checks the raw field.
        if (InputValidator.isValidPasswordLength(password)) {
            mActivity.loginRequest(phoneNumber, password);
        } else {
            ToastUtils.show(mActivity.mContext, R.string.invalid_password);
        }
    }
}
