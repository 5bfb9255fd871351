/*
 * Static helpers that read app and device facts from the package manager, system settings, Build
 * and storage, and that start dialer and installer intents. Both version getters share
 * getPackageInfo, and isNetworkAvailable only delegates to NetworkUtils.
 */
package com.gartetec.androidcommon.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * 设备与应用信息
 */
public class DeviceUtils {

    /** 打开拨号界面，填好号码 */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only fills in the dialer and places no call, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The lookup is for the app's own package, so a missing name is turned into an
            // unchecked error rather than a checked one.
            throw new IllegalStateException(e);
        }
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /** 版本号（versionCode） */
    public static String getAppVersionNo(Context context) {
        // versionCode is an int, so 12 comes back as "12".
        return String.valueOf(getPackageInfo(context).versionCode);
    }

    /** 应用的meta-data，没有时为空Bundle */
    public static Bundle getMetaData(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Never null: an app with no meta-data, or a failed lookup, yields an empty Bundle.
            return info.metaData != null ? info.metaData : new Bundle();
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static void installApk(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open a content Uri that this app exposes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /** 打开了USB调试的设备 */
    public static boolean isDebugDevice(Context context) {
        // A missing setting counts as 0, meaning not enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** 不是模拟器 */
    public static boolean isRealDevice() {
        // Any single emulator marker in the fingerprint, model or hardware makes this return
        // false.
        return !(Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK") || "goldfish".equals(Build.HARDWARE)
                || "ranchu".equals(Build.HARDWARE));
    }

    /** 外部存储已挂载，或应用的缓存目录可写 */
    public static boolean isStorageAvailable(Context context) {
        // True when either check holds, so an unmounted external volume still passes if the cache
        // dir is writable.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || context.getCacheDir().canWrite();
    }

    /** 目录所在分区的可用空间，字节 */
    public static long getAvailableSpace(File dir) {
        // Counts only the space this process may use, which can be less than the partition's free
        // space.
        return dir.getUsableSpace();
    }
}
