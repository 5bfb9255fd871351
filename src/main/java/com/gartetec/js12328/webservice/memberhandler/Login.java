/*
 * Logs a member in: ReqBody sends mobileNo, password and authorizeCode, and ResBody returns the
 * member's profile fields. getServiceURL gives "/member/login" because isUserCbdInterface returns
 * false, so the base handler's URL is not used.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class Login extends MemberHandler {
	public Login(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "login";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/login";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String mobileNo;
		public String password;
		/**
		 * authorizeCode also comes back in Login.ResBody and GetMemberInfo.ResBody.
		 */
		public String authorizeCode;
	}

	public static class ResBody {
		/**
		 * Every field is a String, so gender and memberTypeId arrive as text and need parsing if a
		 * number is wanted.
		 */
		public String memberId;
		public String mobileNo;
		public String email;
		public String headImage;
		public String signature;
		public String authorizeCode;
		public String aliasName;
		public String loginName;
		public String gender;
		/**
		 * memberTypeId appears here but not in GetMemberInfo.ResBody, which lacks that field.
		 */
		public String memberTypeId;
		public String fullName; // 真实姓名
	}
}
