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

	/**
	 * isUserCbdInterface is false, so "/member/login" is returned unless overridden.
	 */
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
}
