/*
 * Changes a member's mobile number. ReqBody sends memberId, oldMobileNo, newMobileNo, password and
 * tokenCode, and ResBody returns the member's profile fields, including authorizeCode and
 * memberTypeId. getServiceURL returns "/member/updatemobile" because isUserCbdInterface returns
 * false, so the base handler's URL is bypassed.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class UpdateMobile extends MemberHandler {
	public UpdateMobile(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "updatemobile";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/updatemobile";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String memberId;
		public String oldMobileNo;
		public String newMobileNo;
		public String password;
		public String tokenCode;
	}

	/**
	 * Same fields as UpdateMemberInfo.ResBody except isSuccess, which is absent here.
	 */
	public static class ResBody {
		public String memberId;
		public String mobileNo;
		public String email;
		public String loginName;
		public String fullName;
		public String gender;
		public String signature;
		public String headImage;
		public String aliasName;
		public String authorizeCode;
		public String memberTypeId;
	}
}
