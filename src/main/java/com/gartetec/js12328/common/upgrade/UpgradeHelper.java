/*
 * Entry point for app upgrades. checkVersion sends the installed version number in a
 * GetLatestVersion request run by CheckVersionTask, which calls showUpgradeDialog when a newer
 * version comes with a URL. The dialog's confirm button calls downloadApk, which queues the file
 * with the system DownloadManager and stores the download id in MemberPreferences so
 * UpgradeReceiver can recognise the finished download.
 */
package com.gartetec.js12328.common.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.js12328.webservice.commonhandler.GetLatestVersion;
import com.gartetec.projectcommon.BaseActivity;

public class UpgradeHelper {

    /**
     * 自动升级 APK
     */
    public static void checkVersion(BaseActivity activity, UpgradeCallback upgradeCallback) {
        GetLatestVersion.ReqBody request = new GetLatestVersion.ReqBody();
        request.versionNo = DeviceUtils.getAppVersionNo(activity);

        CheckVersionTask thread = new CheckVersionTask(activity, new GetLatestVersion(activity),
                request, upgradeCallback, activity);
        thread.startRequest();
    }

    static void downloadApk(Context context, String downloadUrl) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setTitle(context.getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        // Allows the download over both mobile data and Wi-Fi.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 下载中及完成后显示通知栏
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setVisibleInDownloadsUi(true);
        // Every upgrade download is saved under this one file name in the public Downloads folder.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "BusManager.apk");
        long downloadId = downloadManager.enqueue(request);

        // UpgradeReceiver installs a finished download only if its id equals this stored id.
        MemberPreferences.setUpgradeDownloadId(context, downloadId);
    }

    static void showUpgradeDialog(BaseActivity activity, String versionDescription
            , String downloadUrl, UpgradeCallback upgradeCallback) {
        UpgradeDialog dialog = new UpgradeConfirmDialog(activity, versionDescription
                , activity, downloadUrl, upgradeCallback);
        // Dialog 关闭时逻辑
        dialog.setDismissListener(new UpgradeDismissListener(upgradeCallback));
        // The dismiss listener is attached before display, so any way of closing the dialog
        // reports onUpgradeCanceled.
        dialog.display(activity.getSupportFragmentManager());
    }
}
