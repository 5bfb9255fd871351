/*
 * Resets a password: ReqBody sends mobileNo, newPassword and tokenCode, and no response type is
 * declared here. The fixed "/member/recoverpassword" path is used because isUserCbdInterface
 * returns false.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class RecoverPassword extends MemberHandler {
	public RecoverPassword(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "recoverpassword";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/recoverpassword";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String mobileNo;
		public String newPassword;
		public String tokenCode;
	}
}
