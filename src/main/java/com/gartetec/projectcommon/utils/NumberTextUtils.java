/*
 * Formats numbers for display, dropping a zero fraction and otherwise keeping at most one decimal;
 * the string variant parses first and falls back to its input.
 */
package com.gartetec.projectcommon.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class NumberTextUtils {

    /**
     * 格式化小数，如果decimal is 0, formatted text is integer
     */
    public static String formatFloat(float number) {
        int decimal = (int)number;
        // The cast truncates, so 3.0f gives "3" while 2.56f reaches DecimalFormat and becomes
        // "2.6".
        if ((number - decimal) == 0f) {
            return String.valueOf(decimal);
        }else {
            DecimalFormat decimalFormat = new DecimalFormat("#.#");
            return decimalFormat.format(number);
        }
    }
    
    /**
     * 格式化数字字符串，无法解析时原样返回
     */
    public static String formatNumericString(String numericString) {
        if (TextUtils.isEmpty(numericString)) {
            return "";
        }
        try {
            float value = Float.parseFloat(numericString);
            return NumberTextUtils.formatFloat(value);
        } catch (NumberFormatException e) {
            // Unparseable text such as "abc" comes back unchanged.
            return numericString;
        }
    }

}
