/*
 * Adds a linker for a member: getServiceName and getServiceURL give the base handler the call's
 * name and path, and the fixed "/linker/addlinker" path is chosen because isUserCbdInterface is
 * false. The request and response reuse GetLinkerInfos.IdentityInfo and GetLinkerInfos.Linker, so
 * these fields stay the same shape as in the listing call.
 */
package com.gartetec.js12328.webservice.linkerhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.LinkerHandler;

import java.io.Serializable;

public class AddLinker extends LinkerHandler {
	public AddLinker(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "addlinker";
	}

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

	public static class ReqBody {
		public String memberId;
		public String fullName;
		public String email;
		public String gender;
		public String mobile;
		public String birthday;
		/**
		 * Typed as GetLinkerInfos.IdentityInfo, not the IdentityInfo nested below, so this value's
		 * certTypeId is whatever the caller sets.
		 */
		public GetLinkerInfos.IdentityInfo identityInfo;
		public String address;
	}

	public static class ResBody {
		public String code;
		public String description;
		public GetLinkerInfos.Linker linker;
	}

	/**
	 * certTypeId and certTypeName are final and set where they are declared, so every instance
	 * reports type "1" and neither can be changed afterwards.
	 */
	public static class IdentityInfo implements Serializable {
		/** 证件号码类型Id；1为身份证 */
		public final String certTypeId = "1";
		/** 证件号码类型名称 */
		public final String certTypeName = "身份证";
		/** 证件号码 */
		public String certNumber;
		public String certNumberTrue;
	}
}
