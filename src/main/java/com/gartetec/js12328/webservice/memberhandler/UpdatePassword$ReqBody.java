package com.gartetec.js12328.webservice.memberhandler;

public class UpdatePassword$ReqBody {
    public String memberId;
    /**
     * Needs the current password; unlike RecoverPassword, no tokenCode is sent.
     */
    public String oldPassword;
    public String newPassword;
}
