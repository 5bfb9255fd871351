package com.gartetec.js12328.webservice.memberhandler;

public class Login$ReqBody {
    public String mobileNo;
    public String password;
    /**
     * authorizeCode also comes back in Login$ResBody and GetMemberInfo$ResBody.
     */
    public String authorizeCode;
}
