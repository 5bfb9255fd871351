package com.gartetec.js12328.common.ui;

import android.view.View;

class RegisterMenuClickListener implements View.OnClickListener {

    final LoginActivity mActivity;

    RegisterMenuClickListener(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // REQUEST_CODE_REGISTER marks the registration result when it returns to LoginActivity.
        RegisterMemberActivity.startActivityForResult(mActivity, LoginActivity.REQUEST_CODE_REGISTER);
    }
}
