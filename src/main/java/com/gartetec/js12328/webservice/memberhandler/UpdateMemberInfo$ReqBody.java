package com.gartetec.js12328.webservice.memberhandler;

public class UpdateMemberInfo$ReqBody {
    public String memberId;
    public String fullName;
    public String email;
    public String loginName;
    public String gender;
    /**
     * Named headerImage here, while every response body uses headImage.
     */
    public String headerImage;
    public String signature;
    public String aliasName;
}
