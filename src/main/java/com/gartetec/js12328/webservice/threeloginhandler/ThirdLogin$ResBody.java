package com.gartetec.js12328.webservice.threeloginhandler;

public class ThirdLogin$ResBody {
    public String description;
    public String mobileNo;
    public int openCode;
    public String openId;
    public String authorizeCode;
    /**
     * A String rather than a boolean.
     */
    public String isSuccess;
    public String gender;
    public String memberId;
    public String loginName;
    public String signature;
    public String aliasName;
    public String fullName;
    public String email;
    public String headImage;
}
