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

	/**
	 * isUserCbdInterface is false, so "/member/updatemobile" is returned unless a subclass
	 * overrides it.
	 */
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
}
