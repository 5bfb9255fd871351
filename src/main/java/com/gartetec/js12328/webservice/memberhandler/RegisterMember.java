package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class RegisterMember extends MemberHandler {
    public RegisterMember(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "registermember";
    }

    /**
     * Because isUserCbdInterface returns false, the fixed "/member/registermember" path is
     * returned unless a subclass overrides that check.
     */
    @Override
    public String getServiceURL() {
        String url = null;
        if (isUserCbdInterface()) {
            url = super.getServiceURL();
        } else {
            url = "/member/registermember";
        }
        return url;
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }
}
