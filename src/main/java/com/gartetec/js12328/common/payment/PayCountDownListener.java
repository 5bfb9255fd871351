/*
 * Responds to the end of the payment countdown started in PayCounterActivity.onCreate by switching
 * off that activity's pay button.
 */
package com.gartetec.js12328.common.payment;

import com.gartetec.projectcommon.countdown.CountDownListener;

class PayCountDownListener implements CountDownListener {

    final PayCounterActivity activity;

    PayCountDownListener(PayCounterActivity payCounterActivity) {
        activity = payCounterActivity;
    }

    @Override
    public void onCountDownFinished() {
        // 倒计时结束，支付按钮设置为不可点击
        activity.mPayBtn.setEnabled(false);
    }

}
