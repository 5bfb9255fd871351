package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * 获取节假日接口
 */
public class GetHoliday extends CommonHandler {
    public GetHoliday(Context context) {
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
        return "getholiday";
    }

    @Override
    public String getServiceURL() {
        // Flipping the flag alone switches back to the shared handler path.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getholiday";
    }
}
