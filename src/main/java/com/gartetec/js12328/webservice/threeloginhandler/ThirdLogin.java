package com.gartetec.js12328.webservice.threeloginhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

/**
 * 三方登录
 */
public class ThirdLogin extends MemberHandler {

    public ThirdLogin( Context context ) {
        super( context );
    }

    @Override
    public String getServiceName() {
        return "loginbyopenid";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // isUserCbdInterface() always returns false here, so this always returns the relative path
        // under /member; change both together.
        return isUserCbdInterface() ? super.getServiceURL() : "/member/loginbyopenid";
    }
}
