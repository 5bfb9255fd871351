/*
 * Application class that keeps the user's authorization code in memory and supplies the project's
 * own AppConfig as delegate. On start it installs an HTTP cache on debug devices and a crash
 * handler in debug builds. The static accessors reach the single instance through any context's
 * application context.
 */
package com.gartetec.js12328.common;

import android.content.Context;

import com.gartetec.androidcommon.AppEnvironment;
import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.androidcommon.httpclient.httpcache.HttpCacheUtils;
import com.gartetec.projectcommon.BaseApplication;
import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.crashreport.CrashHandler;

import java.io.File;
import java.io.Serializable;

public class CbdApplication extends BaseApplication implements Serializable {

    /**
     * 用户认证码
     */
    private String authorizeCode = "";

    /**
     * Both accessors cast the application context, so they only work when the app's application
     * class is this one. The value lives only in memory and starts as an empty string.
     */
    public static void setAuthorizeCode(Context context, String authorizeCode) {
        CbdApplication cbdApplication = (CbdApplication) context.getApplicationContext();
        cbdApplication.authorizeCode = authorizeCode;
    }

    public static String getAuthorizeCode(Context context) {
        CbdApplication cbdApplication = (CbdApplication) context.getApplicationContext();
        return cbdApplication.authorizeCode;
    }

    @Override
    public AppConfig createDelegate(Context baseContext) {
        return new com.gartetec.js12328.common.config.AppConfig(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (DeviceUtils.isDebugDevice(this)) {
            String path = getExternalCacheDir() + "/httpCache";
            // The cache limit is 10 × 1024 × 1024 = 10,485,760 bytes, in the httpCache folder
            // under the external cache directory.
            HttpCacheUtils.install(10L * 1024 * 1024, new File(path));
        }
        if (AppEnvironment.isDebug()) {
            CrashHandler.getInstance().init(getApplicationContext());
        }

    }

}
