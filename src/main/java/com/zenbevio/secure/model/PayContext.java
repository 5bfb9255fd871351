/*
 * Carries one payment's order and lets one thread block until another reports the outcome.
 * waitForResult and setPayResult lock the same instance: the waiter loops on wait until a result
 * is set, and setPayResult stores it, wakes every waiter and closes the registered activity.
 */
package com.zenbevio.secure.model;

import android.app.Activity;

/**
 * 一次支付的上下文：订单、用户信息和最终结果
 */
public class PayContext {

    private final PayOrder payOrder;

    private OrderInfo orderInfo;

    private QueryResult queryResult;

    private PayResult payResult;

    private Activity activity;

    public PayContext(PayOrder payOrder) {
        this.payOrder = payOrder;
    }

    public PayOrder getPayOrder() {
        return payOrder;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setQueryResult(QueryResult queryResult) {
        this.queryResult = queryResult;
    }

    /**
     * 当前显示的支付页面，结果返回时关闭
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 结束支付并返回结果，只有第一个结果有效
     */
    public synchronized void setPayResult(PayResult result) {
        if (payResult != null) {
            return;
        }
        payResult = result;
        notifyAll();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    public void returnPayResult(PayResult result) {
        setPayResult(result);
    }

    /**
     * 等待支付流程结束
     */
    public synchronized PayResult waitForResult() throws InterruptedException {
        // The loop rechecks after each wakeup because wait can return spuriously; wait also
        // releases the lock, so setPayResult can get in.
        while (payResult == null) {
            wait();
        }
        return payResult;
    }

}
