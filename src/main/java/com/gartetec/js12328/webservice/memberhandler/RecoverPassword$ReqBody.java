package com.gartetec.js12328.webservice.memberhandler;

public class RecoverPassword$ReqBody {
    public String mobileNo;
    public String newPassword;
    /**
     * tokenCode goes with mobileNo; no memberId or old password is sent.
     */
    public String tokenCode;
}
