package com.gartetec.js12328.webservice.threeloginhandler;

public class ThirdLogin$ReqBody {
    public String code;
    /**
     * An int, the same type as loginType in RegisterByOpenId$ReqBody.
     */
    public int loginType;    //渠道标识
}
