/*
 * One-button message dialog for the edit-user-info screen whose middle button adds no action of
 * its own.
 */
package com.gartetec.js12328.common.ui.usercenter;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

public class EditUserInfoPromptDialog extends OneButtonDialog {

    final EditUserInfoActivity activity;

    EditUserInfoPromptDialog(EditUserInfoActivity activity, String message) {
        super(message);
        this.activity = activity;
    }

    @Override
    protected void onMiddleClick() {
    }

}
