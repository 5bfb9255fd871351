/*
 * Serializable flag returned in an Intent extra when a phone number change succeeds.
 */
package com.gartetec.js12328.common.ui.usercenter;

import java.io.Serializable;

/** 修改手机号码结果 */
public class ChangePhoneNumberResult implements Serializable {
    public boolean succeeded = false;
}
