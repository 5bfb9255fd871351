/*
 * Checks a mobile number with the member service. ReqBody sends mobileNo, and ResBody returns
 * isSuccess as text rather than a boolean, so callers compare strings. The "/member/checkmobile"
 * path is used because isUserCbdInterface returns false.
 */
package com.gartetec.js12328.webservice.memberhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.MemberHandler;

public class CheckMobile extends MemberHandler {
	public CheckMobile(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "checkmobile";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/member/checkmobile";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String mobileNo;
	}

	public static class ResBody {
		public String isSuccess;
	}
}
