package com.gartetec.projectcommon.thirdpartylogin;

/**
 * 第三方登录授权结果，经事件总线发给登录页面
 */
public class LoginResultEvent {

    /** 登录平台：1 微信，3 支付宝 */
    private int loginType;
    /** 0 成功，1 拒绝，2 取消，3 失败 */
    private int resultCode;
    /** 授权成功时返回的code */
    private String openId;

    public LoginResultEvent(int loginType, int resultCode, String openId) {
        this.loginType = loginType;
        this.resultCode = resultCode;
        this.openId = openId;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getOpenId() {
        return openId;
    }
}
