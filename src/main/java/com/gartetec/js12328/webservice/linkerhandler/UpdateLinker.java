package com.gartetec.js12328.webservice.linkerhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.LinkerHandler;

public class UpdateLinker extends LinkerHandler {
	public UpdateLinker(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "updatelinker";
	}

	/**
	 * isUserCbdInterface is false, so "/linker/updatelinker" is returned unless a subclass
	 * overrides that check.
	 */
	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/linker/updatelinker";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}
}
