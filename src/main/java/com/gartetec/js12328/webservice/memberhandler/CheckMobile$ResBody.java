package com.gartetec.js12328.webservice.memberhandler;

public class CheckMobile$ResBody {
    /**
     * isSuccess is text, not boolean; callers compare its string value.
     */
    public String isSuccess;
}
