package com.gartetec.js12328.webservice.linkerhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.LinkerHandler;

public class GetLinkerInfos extends LinkerHandler {
	public GetLinkerInfos(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "getlinkerinfos";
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
			url = "/linker/getlinkerinfos";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}
}
