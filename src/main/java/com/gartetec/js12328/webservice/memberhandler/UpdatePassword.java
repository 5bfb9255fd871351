/*
 * Changes a member's password from oldPassword to newPassword for the given memberId.
 * getServiceURL gives "/member/updatepassword" because isUserCbdInterface returns false, and no
 * response type is declared here.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class UpdatePassword extends MemberHandler {
	public UpdatePassword(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "updatepassword";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/updatepassword";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String memberId;
		public String oldPassword;
		public String newPassword;
	}
}
