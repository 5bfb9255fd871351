/*
 * Reports every dismissal of the upgrade dialog to the callback as onUpgradeCanceled, however the
 * dialog was closed.
 */
package com.gartetec.js12328.common.upgrade;

import android.content.DialogInterface;

final class UpgradeDismissListener implements DialogInterface.OnDismissListener {
    final UpgradeCallback callback;

    UpgradeDismissListener(UpgradeCallback upgradeCallback) {
        this.callback = upgradeCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.onUpgradeCanceled();
    }
}
