/*
 * Shared base for payers: holds the activity a payment runs in, and each subclass starts its
 * payment in pay().
 */
package com.gartetec.projectcommon.payment;

import android.app.Activity;

/**
 * 支付的基类
 */
public abstract class PaymentBase {
    public Activity activity;

    public PaymentBase(Activity activity) {
        this.activity = activity;
    }

    /**
     * 发起支付，结果以PaymentResult事件发出
     */
    public abstract void pay();
}
