/*
 * Checks the registration phone number before a verification code is requested. An empty number,
 * or one that is not 11 characters long, shows a toast and stops. Otherwise the trimmed number and
 * the clicked VerifyCodeView go to RegisterMemberActivity.checkPhoneOnServer.
 */
package com.gartetec.js12328.common.ui;

import android.text.TextUtils;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.views.OnVerifyCodeClickListener;
import com.gartetec.projectcommon.views.VerifyCodeView;

class VerifyCodeRequestListener implements OnVerifyCodeClickListener {

    final RegisterMemberActivity activity;

    VerifyCodeRequestListener(final RegisterMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final VerifyCodeView view) {
        String phoneNumber = activity.mPhoneNumberEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showMessage(activity.mContext,
                    activity.getString(R.string.register_warning_please_enter_number_first));
            return;
        }
        // The length is taken on the untrimmed text, so surrounding spaces count toward the 11.
        if (phoneNumber.length() != 11) {
            ToastUtils.showMessageRes(activity.mContext,
                    R.string.change_phone_number_not_correct_phone_warning);
            return;
        }
        // Re-reads the field and trims it before passing it on.
        String mobileId = activity.mPhoneNumberEdit.getText().toString().trim();
        activity.checkPhoneOnServer(mobileId, view);
    }
}
