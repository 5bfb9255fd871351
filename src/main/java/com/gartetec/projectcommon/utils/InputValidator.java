/*
 * Checks user input. Usernames and phone numbers are matched against anchored patterns, passwords
 * by length only, and verification codes as exactly six digits; null or empty input always fails.
 */
package com.gartetec.projectcommon.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 用户输入的验证
 */
public class InputValidator {

    /**
     * Anchors make find() require the whole input to be 6 to 18 ASCII letters or digits.
     */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^[0-9a-zA-Z]{6,18}$");
    /**
     * Eleven digits in all: a three-digit prefix from 130–139, 150–159, 170–179, 180–189 or 147,
     * followed by eight more.
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^(13[0-9]|15[0-9]|18[0-9]|147|17[0-9])\\d{8}$");

    /**
     * 验证用户名
     */
    public static boolean isValidUsername(CharSequence userName) {
        return !TextUtils.isEmpty(userName) && USERNAME_PATTERN.matcher(userName).find();
    }

    /**
     * 验证密码长度
     */
    public static boolean isValidPasswordLength(CharSequence pwd) {
        // Counts characters only, 6 to 18 inclusive; content is not checked.
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 18;
    }

    /**
     * 验证码验证
     */
    public static boolean isSixDigitCode(CharSequence verifyCode) {
        return !TextUtils.isEmpty(verifyCode) && verifyCode.length()==6 && Pattern.matches("[0-9]{6}", verifyCode);
    }

    /**
     * 验证手机号
     */
    public static boolean isValidPhoneNumber(CharSequence phone) {
        return !TextUtils.isEmpty(phone) && PHONE_PATTERN.matcher(phone).find();
    }
}
