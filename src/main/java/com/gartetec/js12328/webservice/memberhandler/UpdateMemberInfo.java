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

	/**
	 * Returns the fixed path, since isUserCbdInterface is false unless a subclass overrides it.
	 */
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
}
