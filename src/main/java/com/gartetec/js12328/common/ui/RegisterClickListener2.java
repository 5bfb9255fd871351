package com.gartetec.js12328.common.ui;

import android.view.View;

class RegisterClickListener2 implements View.OnClickListener {

    final LoginActivity mActivity;

    RegisterClickListener2(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Request code 101 marks the registration result when it returns to LoginActivity.
        RegisterMemberActivity.startActivityForResult(mActivity, 101);
    }
}
