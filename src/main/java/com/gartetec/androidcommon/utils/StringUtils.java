/*
 * Classifies index labels by whether they consist of, or merely contain, ASCII letters.
 */
package com.gartetec.androidcommon.utils;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 空串或含有英文字母以外的字符，如"#"、"热门"
     */
    public static boolean isNonLetter(String text) {
        // "abc" gives false, while "a1", "#" and "" give true.
        return TextUtils.isEmpty(text) || !text.matches("[A-Za-z]+");
    }

    /**
     * 作为分组前缀时整体保留：不含英文字母的文字，如"热门"、"历史"
     */
    public static boolean isWholePrefix(String text) {
        // "A热" gives false because it contains a letter, and null and "" also give false.
        return !TextUtils.isEmpty(text) && !text.matches(".*[A-Za-z].*");
    }
}
