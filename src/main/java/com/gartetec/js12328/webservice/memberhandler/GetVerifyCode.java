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

	/**
	 * Returns the fixed path, because isUserCbdInterface is false unless a subclass overrides it.
	 */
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
}
