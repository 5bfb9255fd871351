/*
 * Supplies the app-specific settings that the shared base config asks for: the server address,
 * saved host choices, the signing key, theme and drawable resources, and the current member's
 * identifiers. The server-address methods read and write the selected and edited hosts through
 * MemberPreferences, using the stored Context. In debug builds, resolveServerUrl and getServerUrl
 * keep the selected host in preferences; in other builds, both return the static apiUrl. The
 * encryption getters are static and need no instance.
 */
package com.gartetec.js12328.common.config;

import android.content.Context;
import android.text.TextUtils;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.common.MemberPreferences;
import com.gartetec.projectcommon.StringArrayProvider;
import com.gartetec.projectcommon.utils.Encryption;

public class AppConfig extends com.gartetec.projectcommon.AppConfig {
    /**
     * Passed to every preferences and application lookup below.
     */
    private Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * Default API base address. It is static and mutable, so a change here affects every instance
     * and both server-address methods.
     */
    public static String apiUrl = "http://api.busticket.example/ticket-interface/rest";

    public static String getEncryptionKey() {
        return Encryption.decryptFromBase64("");
    }

    public final static String getEncryptionIv() {
        return Encryption.decryptFromBase64("");
    }

    public static String getEncryptionSalt() {
        return Encryption.decryptFromBase64("");
    }

    /**
     * In debug builds, this overwrites the saved selected host with apiUrl whenever they differ,
     * so any stored choice is replaced by the default. Outside debug it returns apiUrl with no
     * side effect.
     */
    public String getServerUrl(boolean restart ) {
        String basedUrl = AppConfig.apiUrl;

        // 可切换域名时，同步保存当前选中的服务地址
        if (com.gartetec.androidcommon.AppConfig.isDebug()) {
            if (!basedUrl.equals(MemberPreferences.getSelectedServerHost(context))) {
                MemberPreferences.setSelectedServerHost(context, basedUrl);
            }
        }
        return basedUrl;
    }

    @Override
    public void saveServerUrl(String resolvedServerUrl) {
        MemberPreferences.setSelectedServerHost(context, resolvedServerUrl);
    }

    @Override
    public void saveCustomHost(String url) {
        MemberPreferences.setEditedServerHost(context, url);
    }

    @Override
    public String getSignKey() {
        // Signing reuses the same value as the encryption key.
        return getEncryptionKey();
    }

    @Override
    public String loadCustomHost() {
        return MemberPreferences.getEditedServerHost(context);
    }



    @Override
    public int getThemeColor() {
        return R.color.theme;
    }

    @Override
    public StringArrayProvider getServerUrlProvider() {
        return new ServerUrlProvider();
    }

    @Override
    public String getAuthorizeCode() {
        return CbdApplication.getAuthorizeCode(context);
    }

    @Override
    public String getMemberId() {
        return MemberPreferences.getReferenceId(context);
    }

    @Override
    public String getApiPrefix() {
        return "";
    }

    @Override
    public int getRadioButtonDrawable() {
        return R.drawable.selector_radio_button;
    }

    /**
     * Outside debug builds this always returns apiUrl. In debug builds it returns the saved
     * selected host. When none is saved (null or empty), it stores apiUrl first so later reads
     * find it; for example, a fresh install resolves to apiUrl and saves it.
     */
    @Override
    public String resolveServerUrl() {
        String cachedServerHost = apiUrl;
        if (com.gartetec.androidcommon.AppConfig.isDebug()) {
            // 优先使用已保存的服务地址，没有时保存默认地址
            cachedServerHost = MemberPreferences.getSelectedServerHost(context);
            if (TextUtils.isEmpty(cachedServerHost)) {
                cachedServerHost = apiUrl;
                MemberPreferences.setSelectedServerHost(context, cachedServerHost);
            }
        }
        return cachedServerHost;
    }

}
