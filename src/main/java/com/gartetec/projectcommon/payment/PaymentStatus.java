/*
 * Payment outcome states, each with the integer code that PaymentResult stores in place of the
 * constant itself.
 */
package com.gartetec.projectcommon.payment;

/**
 * 支付结果枚举类
 */
public enum PaymentStatus {
    CANCELED(-1),
    SUCCESS(0),
    FAILED(1),
    CONFIRM(2),//结果未知，需要查询订单以获取准确的结果
    UNINSTALL(3);//未安装

    private int code;

    /**
     * 构造方法
     */
    PaymentStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
