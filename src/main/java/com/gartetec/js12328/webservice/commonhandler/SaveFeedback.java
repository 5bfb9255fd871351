package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * 保存反馈
 */
public class SaveFeedback extends CommonHandler {

    public SaveFeedback(Context context) {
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
        return "savefeedback";
    }

    @Override
    public String getServiceURL() {
        // Flipping the flag alone switches back to the shared handler path.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/savefeedback";
    }
}
