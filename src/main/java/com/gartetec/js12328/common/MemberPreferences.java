/*
 * Static accessors over one preference file, member_information.xml, reached through
 * PreferenceHelper. Each setter commits its single key at once, and getters return stored values
 * or fixed defaults. getReferenceId is the only method that fills a value lazily. isLoggedIn is
 * the only one that consults the in-memory code on CbdApplication instead of this file.
 */
package com.gartetec.js12328.common;

import android.content.Context;
import android.text.TextUtils;

import com.gartetec.androidcommon.preference.PreferenceHelper;
import com.gartetec.androidcommon.utils.DeviceUtils;

/**
 * 用户配置(认证码，性别，昵称，手机号，真实姓名)等
 * 服务器host配置 修改过的服务器host
 * 引导页标识 newVersionCheckCount 检查更新次数
 */
public class MemberPreferences {

    /**
     * 保存认证码
     */
    public static void setAuthorizeCode(Context context, String authorizeCode) {
        // Commits immediately; this stored copy is separate from the in-memory code that
        // isLoggedIn checks.
        getPreferences(context).put("authorizeCode", authorizeCode).commit();
    }

    /**
     * 获取认证码
     */
    public static String getAuthorizeCode(Context context) {
        return getPreferences(context).getString("authorizeCode");
    }

    public static boolean isLoggedIn(Context context) {
        // Checks the code held by CbdApplication, not the one stored here. After the process
        // restarts it reports logged out until the stored code is copied back with
        // CbdApplication.setAuthorizeCode.
        return !TextUtils.isEmpty(CbdApplication.getAuthorizeCode(context));
    }

    /*****认证码下面是 认证信息************/
    public static void setRealName(Context context, String realName) {
        getPreferences(context).put("realName", realName).commit();
    }

    public static void setAliasName(Context context, String aliasName) {
        getPreferences(context).put("aliasName", aliasName).commit();
    }

    public static void setPhoneNumber(Context context, String phoneNumber) {
        getPreferences(context).put("phoneNumber", phoneNumber).commit();
    }

    /**
     * Gender is stored as the caller's string, not as a boolean.
     */
    public static void setUserGender(Context context, String isMale) {
        getPreferences(context).put("userGender", isMale).commit();
    }

    public static String getAliasName(Context context) {
        return getPreferences(context).getString("aliasName");
    }

    public static String getPhoneNumber(Context context) {
        return getPreferences(context).getString("phoneNumber");
    }

    public static String getUserGender(Context context) {
        return getPreferences(context).getString("userGender");
    }

    /*****认证信息下面是 服务器配置************/
    public static void setSelectedServerHost(Context context, String selectedServerHost) {
        getPreferences(context).put("selectedServerHost", selectedServerHost).commit();
    }

    public static void setEditedServerHost(Context context, String editedServerHost) {
        getPreferences(context).put("editedServerHost", editedServerHost).commit();
    }

    public static String getSelectedServerHost(Context context) {
        // Both host getters default to an empty string when nothing has been saved.
        return getPreferences(context).get("selectedServerHost", "");
    }

    public static String getEditedServerHost(Context context) {
        return getPreferences(context).get("editedServerHost", "");
    }

    /*****服务器配置下面是 引导页************/
    public static void setHasDisplayedUserGuidance(Context context) {
        getPreferences(context).put("hasDisplayedUserGuidance", true).commit();
    }

    public static boolean hasDisplayedUserGuidance(Context context) {
        return getPreferences(context).get("hasDisplayedUserGuidance", false);
    }

    /*****引导页下面就是  版本检查************/
    public static void resetNewVersionCheckCount(Context context) {
        getPreferences(context).put("newVersionCheckCount", 0).commit();
    }

    public static void incrementNewVersionCheckCount(Context context) {
        // A plain read-then-write: it reads the current count (0 if unset) and stores it plus one,
        // so 2 becomes 3.
        int count = getNewVersionCheckCount(context);
        getPreferences(context).put("newVersionCheckCount", (count + 1)).commit();
    }

    public static int getNewVersionCheckCount(Context context) {
        return getPreferences(context).get("newVersionCheckCount", 0);
    }

    /*****版本检查下面是  下载更新************/
    public static void setUpgradeDownloadId(Context context, long downloadId) {
        getPreferences(context).put("upgradeDownloadId", downloadId).commit();
    }

    public static long getUpgradeDownloadId(Context context) {
        // Returns 0L until a download id has been saved.
        return getPreferences(context).get("upgradeDownloadId", 0L);
    }

    /**********************************************************/
    private static PreferenceHelper getPreferences(Context context) {
        // Every accessor goes through this helper with the same file name, so all keys here share
        // one file.
        return PreferenceHelper.getInstance(context, "member_information.xml");
    }

    /*************欢迎页显示图片*************************/
    public static void setWelcomePictureUrl(Context context, String welcomePictureUrl) {
        getPreferences(context).put("welcomePictureUrl", welcomePictureUrl).commit();
    }

    public static String getWelcomePictureUrl(Context context) {
        // 默认值为 "1"
        return getPreferences(context).get("welcomePictureUrl", "1");
    }

    //refId获取的是渠道号
    public static String getReferenceId(Context context) {
        // Returns the cached channel id if present. Otherwise it reads the CHANNEL manifest
        // meta-data, removes every "channel_" occurrence (for example "channel_42" becomes "42")
        // and caches the result. An empty or missing meta-data value is returned as is and not
        // stored, so the next call looks again.
        String referenceId = getPreferences(context).get("refId", "");
        if (TextUtils.isEmpty(referenceId)) {
            referenceId = DeviceUtils.getMetaData(context).getString("CHANNEL");// 获取渠道
            if (!TextUtils.isEmpty(referenceId)) {
                referenceId = referenceId.replace("channel_", "");
                getPreferences(context).put("refId", referenceId).commit();
            }
        }
        return referenceId;
    }

}
