/*
 * Serializable payment outcome holding the channel code, the numeric PaymentStatus code and an
 * optional message, as posted by the payers.
 */
package com.gartetec.projectcommon.payment;

import android.content.Context;
import android.text.TextUtils;

import com.gartetec.projectcommon.StringIds;

import java.io.Serializable;

/**
 * 支付结果实体类
 */
public class PaymentResult implements Serializable {

    private String paymentMethodValue;

    private int code;
    private String message; //成功或失败的原因

    public PaymentResult(PaymentMethod paymentMethod, PaymentStatus code) {
        paymentMethodValue = paymentMethod.getValue();
        this.code = code.getCode();
    }

    public int getCode() {
        return code;
    }

    /**
     * An unset or empty message falls back to the generic payment-failed string whatever the code
     * is, success included.
     */
    public String getMessage(Context context) {
        return TextUtils.isEmpty(message) ? context.getString(StringIds.payment_failed) : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
