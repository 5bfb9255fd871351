/*
 * Requests a verification code for a mobile number. getServiceURL returns "/member/getverifycode"
 * because isUserCbdInterface returns false. VerifyCodeType lists the string values meant for
 * typeId, but nothing enforces them because typeId is a plain String.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class GetVerifyCode extends MemberHandler {
	public GetVerifyCode(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "getverifycode";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/getverifycode";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String mobileNo;
		public String typeId;
		/**
		 * Final and null, so no request can set a projectType.
		 */
		public final String projectType = null;
	}

	public interface VerifyCodeType {
		String REGISTER               = "1";
		String RECOVER_PASSWORD       = "2";
		String CHANGE_PHONE_NUMBER    = "3";
	}
}
