/*
 * Upgrade prompt whose buttons drive the upgrade. The left button runs the base no-op and then
 * reports onUpgradeCanceled. The right button enqueues the APK download through
 * UpgradeHelper.downloadApk before reporting onUpgradeSelected.
 */
package com.gartetec.js12328.common.upgrade;

import android.content.Context;

import com.gartetec.projectcommon.BaseActivity;

public final class UpgradeConfirmDialog extends UpgradeDialog {
    final BaseActivity activity;
    final String downloadUrl;
    final UpgradeCallback callback;

    UpgradeConfirmDialog(Context context, String versionDescription
            , BaseActivity activity
            , String downloadUrl
            , UpgradeCallback upgradeCallback) {
        super(context, versionDescription);
        this.activity = activity;
        this.downloadUrl = downloadUrl;
        this.callback = upgradeCallback;
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
        callback.onUpgradeCanceled();
    }

    @Override
    protected void onRightClick() {
        // The download is queued and its id stored before the callback runs.
        UpgradeHelper.downloadApk(activity, downloadUrl);
        callback.onUpgradeSelected();
    }
}
