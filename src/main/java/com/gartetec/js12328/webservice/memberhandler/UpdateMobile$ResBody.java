package com.gartetec.js12328.webservice.memberhandler;

/**
 * Same fields as UpdateMemberInfo$ResBody except isSuccess, which is absent here.
 */
public class UpdateMobile$ResBody {
    public String memberId;
    public String mobileNo;
    public String email;
    public String loginName;
    public String fullName;
    public String gender;
    public String signature;
    public String headImage;
    public String aliasName;
    public String authorizeCode;
    public String memberTypeId;
}
