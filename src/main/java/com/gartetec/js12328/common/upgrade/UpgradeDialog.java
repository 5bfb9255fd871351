/*
 * Base for upgrade prompts: it passes the localized title and button labels to TwoButtonDialog,
 * keeps the version description, and fills the inherited views once the activity is created.
 */
package com.gartetec.js12328.common.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

/**
 * 升级对话框
 */
public abstract class UpgradeDialog extends TwoButtonDialog {

    private String upgradeMessage = null;

    public UpgradeDialog(Context context, String message) {
        super(context.getString(R.string.upgrade_dialog_title),
                context.getString(R.string.upgrade_dialog_left_button),
                context.getString(R.string.upgrade_dialog_right_button));
        upgradeMessage = message;
    }

    /**
     * Left empty so that subclasses can call super without side effects.
     */
    @Override
    protected void onLeftClick() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the base call; the title section is forced visible, the stored description
        // becomes the message, and both buttons use the green color.
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setText(R.string.upgrade_dialog_title);
        messageView.setText(upgradeMessage);

        leftButton.setTextColor(getActivity().getResources().getColor(R.color.green));
        rightButton.setTextColor(getActivity().getResources().getColor(R.color.green));
    }

}
