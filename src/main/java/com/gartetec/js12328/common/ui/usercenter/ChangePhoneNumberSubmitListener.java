/*
 * Validates the four change-phone inputs when submit is clicked, and hands them to the activity's
 * submit method only when every check passes.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;

/** 修改手机号码-提交按钮 点击事件 */
class ChangePhoneNumberSubmitListener implements View.OnClickListener {

    final ChangePhoneNumberActivity activity;

    ChangePhoneNumberSubmitListener(ChangePhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Each field is trimmed first, so surrounding spaces neither count toward the length
        // checks nor get submitted.
        String oldPhoneNumber = activity.mOldPhoneNumberEdit.getText().toString().trim();
        String password = activity.mPasswordEdit.getText().toString().trim();
        String newPhoneNumber = activity.mNewPhoneNumberEdit.getText().toString().trim();
        String verifyCode = activity.mVerifyCodeEdit.getText().toString().trim();

        // Checks run in field order and stop at the first failure, so each click shows at most one
        // warning; e.g. an empty old number plus an empty password shows only the old-number
        // warning.
        if (TextUtils.isEmpty(oldPhoneNumber)) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_no_old_phone_number_warning);
        } else if (oldPhoneNumber.length() != 11) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_not_correct_phone_warning);
        } else if (TextUtils.isEmpty(password)) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_no_password_warning);
        } else if (password.length() < 6 || password.length() > 18) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_invalid_password_warning);
        } else if (TextUtils.isEmpty(newPhoneNumber)) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_no_new_phone_num_warning);
        } else if (newPhoneNumber.length() != 11) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_invalid_new_phone_num_warning);
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_no_verify_code_warning);
        } else if (verifyCode.length() != 6) {
            ToastUtils.show(activity.mContext, R.string.change_phone_number_invalid_verify_code_warning);
        } else {
            // Arguments go as old number, new number, password, code, which differs from the order
            // the fields are read above.
            activity.submit(oldPhoneNumber, newPhoneNumber, password, verifyCode);
        }
    }

}
