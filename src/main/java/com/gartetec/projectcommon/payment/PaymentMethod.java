/*
 * Payment channels with the string codes used to store or send them; getValue gives the code and
 * fromValue maps a code back to its constant.
 */
package com.gartetec.projectcommon.payment;

/**
 * 支付方式类
 */
public enum PaymentMethod {
    None("0"),
    AliPay("1"),        // 支付宝
    WeChatPay("2"),      // 微信
    CreditCardPay("3"),  // 信用卡
    BankCardPay("4"),    // 银行卡快捷支付
    CmbPay("5");    // 招行

    private String value;

    PaymentMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Known codes map to their constant; any other string falls back to AliPay rather than None,
     * and a null value throws NullPointerException from the string switch.
     */
    public static PaymentMethod fromValue(String value) {
        PaymentMethod paymentMethod;
        switch (value) {
            case "1":
                paymentMethod = AliPay;
                break;
            case "2":
                paymentMethod = WeChatPay;
                break;
            case "3":
                paymentMethod = CreditCardPay;
                break;
            case "4":
                paymentMethod = BankCardPay;
                break;
            case "5":
                paymentMethod = CmbPay;
                break;
            case "0":
                paymentMethod = None;
                break;
            default:
                paymentMethod = AliPay;
                break;
        }
        return paymentMethod;
    }
}
