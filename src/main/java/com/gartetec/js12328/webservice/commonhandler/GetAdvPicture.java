package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * 获取广告图片数据
 */
public class GetAdvPicture extends CommonHandler {

    public GetAdvPicture(Context context) {
        super(context);
    }

    /**
     * False selects the non-CBD host and the path below.
     */
    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getadvpicture";
    }

    @Override
    public String getServiceURL() {
        // The non-CBD path is the getdictionaryvalue endpoint, while the service name stays
        // getadvpicture.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getdictionaryvalue";
    }
}
