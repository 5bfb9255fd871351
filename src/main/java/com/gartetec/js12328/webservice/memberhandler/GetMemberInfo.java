package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class GetMemberInfo extends MemberHandler {
    public GetMemberInfo(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getmemberinfo";
    }

    @Override
    public String getServiceURL() {
        // Left unassigned; both branches set it, so the compiler checks that every path gives a
        // value.
        String url;
        if (isUserCbdInterface()) {
            url = super.getServiceURL();
        } else {
            url = "/member/getmemberinfo";
        }
        return url;
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

}
