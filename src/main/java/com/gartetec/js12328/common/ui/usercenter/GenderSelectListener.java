/*
 * Turns the gender dialog's row index into the request's gender text, so row 0 (woman) becomes "0"
 * (FEMALE) and row 1 (man) becomes "1" (MALE), then sends the update and closes the dialog.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.content.DialogInterface;

/**
 * 性别选择
 */
class GenderSelectListener implements DialogInterface.OnClickListener {

    final UserCenterActivity activity;

    GenderSelectListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String gender = String.valueOf(which);
        activity.mReqBody.gender = gender;
        activity.updateMemberInfo();
        dialog.dismiss();
    }

}
