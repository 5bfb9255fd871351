/*
 * Fetches a member's profile. ReqBody carries memberId and mobileNo with a fixed queryType, and
 * getServiceURL returns "/member/getmemberinfo" because isUserCbdInterface returns false. ResBody
 * implements Serializable, unlike the other member response types in this package, so the profile
 * can go through Java serialization.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

import java.io.Serializable;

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

    public static class ReqBody {
    	public String memberId;
    	public String mobileNo;
    	/**
    	 * Final and always "0", so every request sends the same value and it cannot be set per
    	 * call.
    	 */
    	public final String queryType = "0";
    }

    public static class ResBody implements Serializable {
    	public String memberId;
    	public String fullName; // 真实姓名
    	public String mobileNo;
    	public String email;
    	public String loginName;
    	public String gender;
    	public String headImage;
    	public String signature;
    	public String authorizeCode;
    	public String aliasName;
    }
}
