/*
 * Opens FindPasswordActivity from the login screen when its view is tapped, with no checks or
 * extra data.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.js12328.common.ui.usercenter.FindPasswordActivity;

class FindPasswordClickListener implements View.OnClickListener {

    final LoginActivity mActivity;

    FindPasswordClickListener(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        FindPasswordActivity.startActivity(mActivity);
    }
}
