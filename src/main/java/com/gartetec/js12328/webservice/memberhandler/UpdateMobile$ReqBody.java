package com.gartetec.js12328.webservice.memberhandler;

public class UpdateMobile$ReqBody {
    public String memberId;
    /**
     * Both old and new numbers are sent, with password and tokenCode.
     */
    public String oldMobileNo;
    public String newMobileNo;
    public String password;
    public String tokenCode;
}
