package com.gartetec.js12328.webservice.commonhandler;

public class SaveMemberDeviceAndroid$ReqBody {
    public String memberId;
    public String deviceId;
    public String deviceName;
    public String deviceVer;
    public String appId;
    public String appVer;
    public String cityId;
    public String cityName;
    /**
     * isActivePush is a String, so the flag travels as text rather than a boolean.
     */
    public String isActivePush;
    public String channelID;
    public String token;
}
