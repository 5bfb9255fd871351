/*
 * Common parent of the app's web service requests: it derives the server host from AppConfig
 * according to isUserCbdInterface, and reports the installed app's version name as the request
 * version number.
 */
package com.gartetec.js12328.webservice;

import android.content.Context;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.projectcommon.webservice.WebService;

/**
 * 所有Handler父类，不要在这里放具体的业务
 */
public abstract class BaseHandler extends WebService {

    public BaseHandler(Context context) {
        super(context);
    }

    @Override
    public String getServerHost() {
        // A new AppConfig is built on every call, and a subclass that overrides isUserCbdInterface
        // to return false gets whatever address getServerUrl gives for false.
        return new AppConfig(mContext).getServerUrl(isUserCbdInterface());
    }

    /**
     * 是否使用cbd接口，默认返回true
     */
    public boolean isUserCbdInterface() {
        return true;
    }

    @Override
    public String getVersionNumber() {
        return DeviceUtils.getVersionName(mContext);
    }

}
