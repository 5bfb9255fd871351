/*
 * Hands a click on its view straight to RegisterMemberActivity.startRegister, adding no checks or
 * tracking of its own.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final RegisterMemberActivity activity;

    RegisterClickListener(final RegisterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        activity.startRegister();
    }
}
