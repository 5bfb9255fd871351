package com.gartetec.js12328.webservice.memberhandler;

/**
 * Codes are Strings to fit the String typeId field of the request.
 */
public interface GetVerifyCode$VerifyCodeType {
    String REGISTER               = "1";
    String RECOVER_PASSWORD       = "2";
    String CHANGE_PHONE_NUMBER    = "3";
}
