/*
 * Holds the per-application configuration singleton and declares the abstract hooks that each app
 * fills in for the server address, login state, keys and theme resources. getInstance asks the
 * BaseApplication to create the delegate and caches it together with the application context it
 * came from. The static getWeChatAppId reads that cache, so it depends on getInstance having run
 * first. The concrete getters and setters such as getServerHost and isLoggedIn only forward to the
 * abstract hooks.
 */
package com.gartetec.projectcommon;

import android.content.Context;
import android.text.TextUtils;

/**
 * 项目配置。每个应用在BaseApplication.createDelegate中给出具体的AppConfig，
 * getInstance(context)返回它。
 */
public abstract class AppConfig {

    /**
     * Kept so that getInstance can tell whether the cached delegate belongs to the current
     * application.
     */
    private static Context sApplication;
    private static AppConfig sInstance;

    /**
     * The delegate is made once per application; the context must belong to a BaseApplication.
     */
    public static synchronized AppConfig getInstance(Context context) {
        // The application context is compared, not the passed one, so calls from different
        // activities of one application reuse a single delegate, while a different application
        // context rebuilds it.
        Context application = context.getApplicationContext();
        if (sInstance == null || sApplication != application) {
            // The cast throws ClassCastException when the application is not a BaseApplication.
            sInstance = ((BaseApplication) application).createDelegate(application);
            sApplication = application;
        }
        return sInstance;
    }

    /**
     * 微信的AppId：the delegate's sign key (getSignKey); null until getInstance has made the
     * delegate.
     */
    public static String getWeChatAppId() {
        return sInstance == null ? null : sInstance.getSignKey();
    }

    /**
     * 当前的服务器地址
     */
    public String getServerHost() {
        return resolveServerUrl();
    }

    public void setServerHost(String serverHost) {
        saveServerUrl(serverHost);
    }

    /**
     * Debug工具中手动输入的服务器地址
     */
    public String getCustomHost() {
        return loadCustomHost();
    }

    public void setCustomHost(String customHost) {
        saveCustomHost(customHost);
    }

    /**
     * 用户认证码不为空即已登录
     */
    public boolean isLoggedIn() {
        // Both a null and an empty authorize code count as logged out.
        return !TextUtils.isEmpty(getAuthorizeCode());
    }

    /**
     * 标题栏的背景，默认为主题色
     */
    public int getActionBarBackground() {
        return getThemeColor();
    }

    public abstract String resolveServerUrl();

    public abstract void saveServerUrl(String resolvedServerUrl);

    public abstract void saveCustomHost(String url);

    public abstract String getSignKey();

    public abstract String loadCustomHost();

    /**
     * 主题色的颜色资源id
     */
    public abstract int getThemeColor();

    /**
     * Debug工具可选的服务器地址
     */
    public abstract StringArrayProvider getServerUrlProvider();

    public abstract String getAuthorizeCode();

    public abstract String getMemberId();

    public abstract String getApiPrefix();

    /**
     * 单选按钮的drawable资源id
     */
    public abstract int getRadioButtonDrawable();
}
