package com.gartetec.js12328.webservice.memberhandler;

/**
 * Kept as a String, so leading zeros and a plus sign are preserved.
 */
public class CheckMobile$ReqBody {
    public String mobileNo;
}
