/*
 * Trims the entered phone number, shows a warning toast if it is empty or invalid, and otherwise
 * asks the activity to post the security code request.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.text.TextUtils;
import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.utils.InputValidator;

/**
 * 找回密码：
 * 该类为“获取安全码”按钮的 OnClickListener
 */
class GetSecurityCodeClickListener implements View.OnClickListener {

    final FindPasswordActivity activity;

    GetSecurityCodeClickListener(FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        String phoneNumber = activity.mPhoneNumberEdit.getText().toString().trim();
        // The empty check comes first so an empty field gets its own message rather than the
        // invalid-number one.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(activity.mContext, "手机号码不能为空");
        } else if (!InputValidator.isValidPhoneNumber(phoneNumber)) {
            ToastUtils.show(activity.mContext, "请输入有效的手机号码");
        } else {
            activity.postGetSecurityCodeRequest(phoneNumber);
        }
    }

}
