package com.gartetec.js12328.webservice.memberhandler;

public class RegisterMember$ReqBody {
    public String mobileNo;
    public String password;
    public String tokenCode;
    /**
     * Same mobileNo and tokenCode pair as RecoverPassword, plus resetCert.
     */
    public String resetCert;
}
