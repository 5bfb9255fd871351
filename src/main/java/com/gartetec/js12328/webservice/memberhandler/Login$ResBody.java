package com.gartetec.js12328.webservice.memberhandler;

public class Login$ResBody {
    public String memberId;
    public String mobileNo;
    public String email;
    public String headImage;
    public String signature;
    public String authorizeCode;
    public String aliasName;
    public String loginName;
    public String gender;
    /**
     * memberTypeId appears here but not in GetMemberInfo$ResBody, which lacks that field.
     */
    public String memberTypeId;
    public String fullName; // 真实姓名
}
