/*
 * Serializable success flag that SaveMemberInfoTask returns in an Intent extra.
 */
package com.gartetec.js12328.common.ui.usercenter;

import java.io.Serializable;

/** 编辑用户信息结果 */
public class EditUserInfoResult implements Serializable {
    public boolean succeeded = false;// 如果修改成功，返回true,其他情况返回false
}
