/*
 * Reflects a version check on the about screen: shows the progress bar and checking text when the
 * check begins, then hides the bar, shows the result text and clears the in-progress flag so the
 * row can be clicked again.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.upgrade.UpgradeCallback;

class CheckUpdateCallback extends UpgradeCallback {

    final CheckUpdateClickListener checkUpdateListener;

    CheckUpdateCallback(CheckUpdateClickListener checkUpdateListener) {
        this.checkUpdateListener = checkUpdateListener;
    }

    @Override
    public void onPreviewCheck() {
        checkUpdateListener.activity.mProgressBar.setVisibility(View.VISIBLE);
        checkUpdateListener.activity.mCheckStatusText.setText(R.string.about_check_version);
    }

    @Override
    public void onCheckResult(boolean hasNewVersion) {
        checkUpdateListener.activity.mCheckOnProgress = false;
        if (hasNewVersion) {
            checkUpdateListener.activity.mProgressBar.setVisibility(View.GONE);
            checkUpdateListener.activity.mCheckStatusText.setText(R.string.about_have_new_version);
        } else {
            checkUpdateListener.activity.mProgressBar.setVisibility(View.GONE);
            checkUpdateListener.activity.mCheckStatusText.setText(R.string.about_already_latest_version);
        }
    }

    @Override
    public boolean allowPopUpNewVersionDialog() {
        // Always true, so a new-version dialog is permitted from this screen.
        return true;
    }
}
