/*
 * Describes the third-party login request, sent under the service name "loginbyopenid" to the
 * fixed path "/member/loginbyopenid". ReqBody sends a code with an int login type. ResBody returns
 * the member's identity and profile fields, the openId and openCode, an authorizeCode, and a
 * String success flag with its description.
 */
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
        // With isUserCbdInterface returning false, the URL is always "/member/loginbyopenid".
        return isUserCbdInterface() ? super.getServiceURL() : "/member/loginbyopenid";
    }

    public static class ReqBody {
        public String code;
        /**
         * An int, the same type as loginType in RegisterByOpenId.ReqBody.
         */
        public int loginType;    //渠道标识
    }

    public static class ResBody {
        public String description;
        public String mobileNo;
        /**
         * openCode is an int, while isSuccess below is a String, so the two must be checked in
         * different ways.
         */
        public int openCode;
        public String openId;
        /**
         * authorizeCode also appears in RegisterByOpenId.ResBody, so both login paths return a
         * value of the same name.
         */
        public String authorizeCode;
        public String isSuccess;
        public String gender;
        public String memberId;
        public String loginName;
        public String signature;
        public String aliasName;
        public String fullName;
        public String email;
        public String headImage;
    }
}
