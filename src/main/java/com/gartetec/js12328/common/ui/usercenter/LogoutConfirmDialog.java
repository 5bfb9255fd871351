/*
 * Two-button logout confirmation. The right button blanks the authorize code in both the
 * application and preference stores, opens the login screen and finishes the user center. The left
 * button adds no action of its own.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.common.ui.LoginActivity;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

/**
 * 注销确认
 */
public class LogoutConfirmDialog extends TwoButtonDialog {

    final LogoutClickListener owner;

    LogoutConfirmDialog(LogoutClickListener owner, String content) {
        super(content);
        this.owner = owner;
    }

    @Override
    protected void onRightClick() {
        CbdApplication.setAuthorizeCode(owner.activity.mContext, "");
        MemberPreferences.setAuthorizeCode(owner.activity.mContext, "");
        LoginActivity.startActivity(owner.activity);
        owner.activity.finish();
    }

    @Override
    protected void onLeftClick() {
        // nothing
    }
}
