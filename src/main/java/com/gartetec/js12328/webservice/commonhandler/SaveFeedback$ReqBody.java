package com.gartetec.js12328.webservice.commonhandler;

/**
 * No field has a default, so any field left unset stays null.
 */
public class SaveFeedback$ReqBody {
    /**
     * 反馈的子项目标识
     */
    public String projectType;
    /**
     * 反馈的主体名称
     */
    public String subject;
    /**
     * 反馈内容
     */
    public String content;
    /**
     * 反馈用户手机号码
     */
    public String mobileNo;
    /**
     * 会员ID
     */
    public String memberId;

}
