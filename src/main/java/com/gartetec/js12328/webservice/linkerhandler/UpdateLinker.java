/*
 * Sends edited linker details for a member. getServiceURL returns the fixed "/linker/updatelinker"
 * path because isUserCbdInterface returns false, so the base handler's URL is bypassed. Identity
 * details use GetLinkerInfos.IdentityInfo, the same type the listing call returns, so a listed
 * linker's identity can be assigned here directly. No response type is declared.
 */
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

	/**
	 * Same fields as AddLinker.ReqBody plus linkerId, which selects the linker to change.
	 */
	public static class ReqBody {
		public String memberId;
		public String linkerId;
		public String fullName;
		public String email;
		public String gender;
		public String mobile;
		public String birthday;
		public GetLinkerInfos.IdentityInfo identityInfo;
		public String address;
	}
}
