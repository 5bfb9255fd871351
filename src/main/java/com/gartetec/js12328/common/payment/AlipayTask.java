/*
 * Requests Alipay order data from the server and, when the response has non-empty pay content,
 * hands that content to AlipayPayer to open the payment from the pay counter screen.
 * PayCounterActivity builds and starts this task in startAlipay.
 */
package com.gartetec.js12328.common.payment;

import android.text.TextUtils;

import com.gartetec.js12328.webservice.payhandler.GetAlipay;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.payment.alipay.AlipayPayer;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/** 支付宝支付 */
class AlipayTask extends HttpTask {

    final PayCounterActivity activity;

    /**
     * PayCounterActivity passes itself in both places: once as the HttpTask base activity and once
     * kept here for the payer.
     */
    AlipayTask(PayCounterActivity activity, BaseActivity baseActivity, WebService getAlipay, Object reqBody) {
        super(baseActivity, getAlipay, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        GetAlipay.ResBody resBody = successContent.getResponse(GetAlipay.ResBody.class).getBody();
        // Null or empty pay content creates no payer, so nothing further happens for this tap.
        if (!TextUtils.isEmpty(resBody.payContent)) {
            // 调用支付接口
            AlipayPayer alipyPayer = new AlipayPayer(activity, resBody.payContent);
            alipyPayer.pay();
        }
    }

}
