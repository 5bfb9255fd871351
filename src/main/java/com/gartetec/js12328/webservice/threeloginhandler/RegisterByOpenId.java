/*
 * Describes the request that registers a member from a third-party openId, resolved to the fixed
 * path "/member/registerbyopenid". ReqBody sends the login type, mobile number, openId and a token
 * code. ResBody reuses every field of RegisterMember's response and adds authorizeCode.
 */
package com.gartetec.js12328.webservice.threeloginhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;
import com.gartetec.js12328.webservice.memberhandler.RegisterMember;

/**
 * 通过openId进行注册
 */
public class RegisterByOpenId extends MemberHandler {

    public RegisterByOpenId(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "registerbyopenid";
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceURL() {
        // isUserCbdInterface returns false, so the inherited URL is skipped and the member path is
        // used.
        return isUserCbdInterface() ? super.getServiceURL() : "/member/registerbyopenid";
    }

    /**
     * 通过openId进行注册
     */
    public static class ReqBody {
        /**
         * An int, matching loginType in ThirdLogin.ReqBody, so the same channel value can be sent
         * to both requests.
         */
        public int loginType;
        public String mobileNo;
        public String openId;
        public String tokenCode;
    }

    /**
     * Returns every field of RegisterMember.ResBody plus authorizeCode.
     */
    public static class ResBody extends RegisterMember.ResBody {
        public String authorizeCode;
    }
}
