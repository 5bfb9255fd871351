package com.gartetec.js12328.webservice.memberhandler;

/**
 * Carries no authorizeCode, unlike Login$ResBody and GetMemberInfo$ResBody.
 */
public class RegisterMember$ResBody {
    public String memberId;
    public String mobileNo;
    public String email;
    public String headImage;
    public String signature;
    public String aliasName;// 昵称
    public String loginName;// 用户名
    public String gender;
    public String fullName; // 真实姓名
}
