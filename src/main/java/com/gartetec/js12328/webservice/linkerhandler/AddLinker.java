package com.gartetec.js12328.webservice.linkerhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.LinkerHandler;

public class AddLinker extends LinkerHandler {
	public AddLinker(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "addlinker";
	}

	/**
	 * With isUserCbdInterface returning false, this always yields "/linker/addlinker" unless a
	 * subclass returns true.
	 */
	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/linker/addlinker";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}
}
