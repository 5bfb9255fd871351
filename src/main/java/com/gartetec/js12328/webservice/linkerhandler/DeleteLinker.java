/*
 * Deletes one linker, named by memberId and linkerId in ReqBody. getServiceURL returns
 * "/linker/deletelinker" because isUserCbdInterface returns false, so the base handler's URL is
 * not used. No response type is declared here.
 */
package com.gartetec.js12328.webservice.linkerhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.LinkerHandler;

public class DeleteLinker extends LinkerHandler {
	public DeleteLinker(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "deletelinker";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/linker/deletelinker";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String memberId;
		public String linkerId;
	}
}
