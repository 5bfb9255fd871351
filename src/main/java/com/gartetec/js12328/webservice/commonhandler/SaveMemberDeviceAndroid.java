/*
 * Registers a member's Android device with the common service. getServiceName names the call, and
 * getServiceURL returns the fixed "/common/savememberdeviceandroid" path because
 * isUserCbdInterface returns false here. ReqBody holds the request fields, all as Strings,
 * including isActivePush.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

public class SaveMemberDeviceAndroid extends CommonHandler {
	public SaveMemberDeviceAndroid(Context context) {
		super(context);
	}

	@Override
	public String getServiceName() {
		return "savememberdeviceandroid";
	}

	@Override
	public String getServiceURL() {
		String url = null;
		// The else branch is the one taken while isUserCbdInterface returns false; a subclass that
		// returns true would get the base handler's URL instead.
		if (isUserCbdInterface()) {
			url = super.getServiceURL();
		} else {
			url = "/common/savememberdeviceandroid";
		}
		return url;
	}

	@Override
	public boolean isUserCbdInterface() {
		return false;
	}

	public static class ReqBody {
		public String memberId;
		public String deviceId;
		public String deviceName;
		public String deviceVer;
		public String appId;
		public String appVer;
		public String cityId;
		public String cityName;
		public String isActivePush;
		public String channelID;
		public String token;
	}
}
