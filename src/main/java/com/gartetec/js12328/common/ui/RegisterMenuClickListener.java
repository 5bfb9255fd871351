package com.gartetec.js12328.common.ui;

import android.view.View;

class RegisterMenuClickListener implements View.OnClickListener {

    final LoginActivity mActivity;

    RegisterMenuClickListener(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 101 marks the registration result when it returns to LoginActivity.
        RegisterMemberActivity.startActivityForResult(mActivity, 101);
    }
}
