/*
 * Registers a new member with mobileNo, password, tokenCode and resetCert, and receives the
 * member's profile fields in ResBody. getServiceURL returns "/member/registermember" because
 * isUserCbdInterface returns false, bypassing the base handler's URL. Both bodies hold only public
 * String fields with no logic.
 */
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

    /**
     * All four request fields are plain Strings with no defaults, so any field left unset stays
     * null.
     */
    public static class ReqBody {
        public String mobileNo;
        public String password;
        public String tokenCode;
        public String resetCert;
    }

    /**
     * Carries no authorizeCode, unlike Login.ResBody and GetMemberInfo.ResBody.
     */
    public static class ResBody {
        public String memberId;
        public String mobileNo;
        public String email;
        public String headImage;
        public String signature;
        public String aliasName;// 昵称
        public String loginName;// 用户名
        public String gender;
        public String fullName; // 真实姓名
    }
}
