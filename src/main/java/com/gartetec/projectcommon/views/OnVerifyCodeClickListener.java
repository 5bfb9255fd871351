package com.gartetec.projectcommon.views;

/** 为获取验证码添加监听器和触发时回调函数 */
public interface OnVerifyCodeClickListener {

    /** 当获取验证按钮点击时调用 */
    void onClick(VerifyCodeView verifyCodeView);
}
