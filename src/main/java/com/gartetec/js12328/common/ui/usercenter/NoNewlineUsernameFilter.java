/*
 * Login input filter that lets every character through except '\n'; a carriage return still
 * passes.
 */
package com.gartetec.js12328.common.ui.usercenter;

import android.text.LoginFilter;

/** 用户名筛选器：不能输入换行符 */
public class NoNewlineUsernameFilter extends LoginFilter.UsernameFilterGMail {

    public NoNewlineUsernameFilter() {
        super(false);
    }

    @Override
    public boolean isAllowed(final char c) {
        if (c == '\n') {
            return false;
        }
        return true;
    }

}
