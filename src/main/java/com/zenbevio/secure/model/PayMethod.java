/*
 * Maps a pay_type code to the code of the same payment method for another card type. Each constant
 * holds a debit code and a credit code, and getPayType finds the constant that has either one.
 */
package com.zenbevio.secure.model;

/**
 * 支付方式，code 为借记卡的 pay_type，creditType 为信用卡的 pay_type
 */
public enum PayMethod {

    QUICK_PAY("2", "3"),

    AUTH_PAY("D", "E"),

    PREAUTH_CREDIT_PAY("G", "F"),

    REALNAME_PAY("M", "N");

    private final String code;

    private final String creditType;

    PayMethod(String code, String creditType) {
        this.code = code;
        this.creditType = creditType;
    }

    public String code() {
        return code;
    }

    /**
     * 按卡类型取 pay_type；未知的 payType 原样返回
     */
    public static String getPayType(String payType, String cardType) {
        for (PayMethod method : values()) {
            if (method.code.equals(payType) || method.creditType.equals(payType)) {
                // Card type "0" picks the debit code, and any other card type, even null, picks
                // the credit code. For example, "3" with card type "0" gives "2".
                return "0".equals(cardType) ? method.code : method.creditType;
            }
        }
        return payType;
    }

}
