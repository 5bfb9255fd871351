package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * 获取最新版本
 */
public class GetLatestVersion extends CommonHandler {

    public GetLatestVersion(Context context) {
        super(context);
    }

    /**
     * False selects the non-CBD host and the /common path below.
     */
    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getlatestversion";
    }

    @Override
    public String getServiceURL() {
        // Flipping the flag alone switches back to the shared handler path.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getlatestversion";
    }
}
