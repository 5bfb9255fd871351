/*
 * Payer that runs the payment on a new AlipayTask thread, so pay() returns at once; the outcome is
 * posted later as a PaymentResult event instead of being returned.
 */
package com.gartetec.projectcommon.payment.alipay;

import android.app.Activity;

import com.gartetec.projectcommon.payment.PaymentBase;

/**
 * 支付宝支付的Payer
 */
public class AlipayPayer extends PaymentBase {
    /**
     * 支付的订单信息
     */
    protected String orderInfo;

    /**
     * 构造方法
     *
     * @param activity  支付的Activity
     * @param orderInfo 支付的参数
     */
    public AlipayPayer(Activity activity, String orderInfo) {
        super(activity);
        this.orderInfo = orderInfo;
    }

    /**
     * 在新线程中发起支付宝支付
     */
    public void pay() {
        AlipayTask alipayTask = new AlipayTask(this);
        alipayTask.start();
    }

}
