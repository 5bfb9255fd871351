package com.gartetec.js12328.webservice.memberhandler;

public class GetVerifyCode$ReqBody {
    public String mobileNo;
    public String typeId;
    /**
     * Final and null, so projectType is null in every request built here.
     */
    public final String projectType = null;
}
