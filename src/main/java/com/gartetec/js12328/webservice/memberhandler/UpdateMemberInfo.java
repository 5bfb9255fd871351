/*
 * Updates a member's profile fields, identified by memberId. ResBody carries the profile plus
 * isSuccess, authorizeCode and memberTypeId. getServiceURL returns "/member/updatememberinfo"
 * because isUserCbdInterface returns false, so the base handler's URL is not used.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class UpdateMemberInfo extends MemberHandler {
	public UpdateMemberInfo(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "updatememberinfo";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/updatememberinfo";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String memberId;
		public String fullName;
		public String email;
		public String loginName;
		public String gender;
		/**
		 * Named headerImage, while ResBody names this field headImage, so copying values between
		 * request and response by field name misses it.
		 */
		public String headerImage;
		public String signature;
		public String aliasName;
	}

	public static class ResBody {
		public String memberId;
		public String fullName;
		public String mobileNo;
		public String email;
		public String loginName;
		public String gender;
		public String headImage;
		public String signature;
		public String aliasName;
		/**
		 * isSuccess is text, sent alongside profile fields that GetMemberInfo.ResBody returns without
		 * it.
		 */
		public String isSuccess;
		public String authorizeCode;
		public String memberTypeId;
	}
}
