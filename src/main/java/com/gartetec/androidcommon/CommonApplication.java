/*
 * Application base class that, when the process starts, switches the library's debug flag on or
 * off from the manifest's debuggable bit.
 */
package com.gartetec.androidcommon;

import android.app.Application;
import android.content.pm.ApplicationInfo;

/**
 * 应用基类：启动时按 manifest 的 debuggable 标志打开调试开关
 */
public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // A nonzero masked value means debuggable; until this runs, every isDebug() call returns
        // false.
        AppConfig.setDebug((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
