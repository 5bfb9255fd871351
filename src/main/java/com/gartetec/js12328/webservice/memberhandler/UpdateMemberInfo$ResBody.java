package com.gartetec.js12328.webservice.memberhandler;

public class UpdateMemberInfo$ResBody {
    public String memberId;
    public String fullName;
    public String mobileNo;
    public String email;
    public String loginName;
    public String gender;
    public String headImage;
    public String signature;
    public String aliasName;
    /**
     * isSuccess is text, sent alongside profile fields that GetMemberInfo$ResBody returns without
     * it.
     */
    public String isSuccess;
    public String authorizeCode;
    public String memberTypeId;
}
