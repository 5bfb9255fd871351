/*
 * Handles DownloadManager broadcasts. Any download whose id differs from the one
 * UpgradeHelper.downloadApk stored is ignored. For the matching download, it asks DownloadManager
 * for the file URI and hands that URI to DeviceUtils.installApk.
 */
package com.gartetec.js12328.common.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.js12328.common.MemberPreferences;

/**
 * 系统下载的 Receiver
 */
public class UpgradeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without an id reads as -1.
        long completeDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        long myDownloadId = MemberPreferences.getUpgradeDownloadId(context);
        if (myDownloadId != completeDownloadId) {
            return; // ignore downloads that are not the upgrade download
        }
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = downloadManager.getUriForDownloadedFile(completeDownloadId);
        // getUriForDownloadedFile returns null when the download did not succeed, so a failed
        // download installs nothing.
        if (uri != null) {
            DeviceUtils.installApk(context, uri);
        }
    }
}
