package com.gartetec.js12328.webservice.threeloginhandler;

/**
 * 通过openId进行注册
 */
public class RegisterByOpenId$ReqBody {
    public int loginType;
    public String mobileNo;
    public String openId;
    public String tokenCode;
}
