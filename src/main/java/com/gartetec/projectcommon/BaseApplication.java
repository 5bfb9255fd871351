/*
 * Application base class that subclasses complete by supplying their own AppConfig.
 */
package com.gartetec.projectcommon;

import android.content.Context;

import com.gartetec.androidcommon.CommonApplication;

public abstract class BaseApplication extends CommonApplication {

    /***
     * 创建一个具体的AppConfig实例
     */
    public abstract AppConfig createDelegate( Context context );

}
