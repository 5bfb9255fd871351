/*
 * Thread that runs the SDK payment call, parses its result string with AlipayResult and posts one
 * PaymentResult event on the default EventBus, mapping the result status to success, confirm,
 * canceled or failed.
 */
package com.gartetec.projectcommon.payment.alipay;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gartetec.projectcommon.payment.PaymentMethod;
import com.gartetec.projectcommon.payment.PaymentResult;
import com.gartetec.projectcommon.payment.PaymentStatus;

import de.greenrobot.event.EventBus;

/**
 * 发起支付宝支付的异步任务
 */
class AlipayTask extends Thread {

    final AlipayPayer payer;

    AlipayTask(AlipayPayer payer) {
        this.payer = payer;
    }

    @Override
    public void run() {

        // This runs on the worker thread, not the main thread, so the event is also posted from
        // this thread.
        PayTask alipay = new PayTask(payer.activity);
        String result = alipay.pay(payer.orderInfo);
        AlipayResult alipayResult = new AlipayResult(result);
        alipayResult.parse();
        String resultStatus = alipayResult.getResultStatus();
        // Any status not matched below, null included, counts as failure, so each run that
        // completes posts exactly one event.
        if (TextUtils.equals(resultStatus, "9000")) {
            // 判断resultStatus 为“9000”则代表支付成功
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.AliPay, PaymentStatus.SUCCESS));
        } else if (TextUtils.equals(resultStatus, "8000")) {
            // 判断resultStatus 为“8000”则代表支付结果未知，需要查询当前订单的状态，以获取准确的结果
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.AliPay, PaymentStatus.CONFIRM));
        } else if (TextUtils.equals(resultStatus, "6001")) {
            // 判断resultStatus 为“6001”则代表用户取消支付
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.AliPay, PaymentStatus.CANCELED));
        } else {
            // 其他值就判断为支付失败
            EventBus.getDefault().post(new PaymentResult(PaymentMethod.AliPay, PaymentStatus.FAILED));
        }
    }
}
