/*
 * Wraps a raw payment result string and, once parse has run, exposes its resultStatus value with
 * any surrounding braces removed. getResultStatus returns null before parse or when no item starts
 * with resultStatus=.
 */
package com.gartetec.projectcommon.payment.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果，格式为 resultStatus={9000};memo={...};result={...}
 */
class AlipayResult {

    private String rawResult;
    private String resultStatus;

    AlipayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * An empty or unreadable result leaves resultStatus null.
     */
    void parse() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Items are split on ';', and if resultStatus appears more than once, the last one wins.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus=")) {
                resultStatus = getValue(item, "resultStatus=");
            }
        }
    }

    private String getValue(String item, String key) {
        String value = item.substring(key.length());
        // Braces are stripped only when both are present, so resultStatus={42} gives 42, while an
        // unbraced value is kept as is.
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    String getResultStatus() {
        return resultStatus;
    }
}
