/*
 * Requests bank card payment data for a credit card order. It rebuilds the response as JSON with
 * its risk_item field turned into a string, then passes that string to BankCardPayer to start the
 * payment. PayCounterActivity starts it from startLlpay once a card number has been entered.
 */
package com.gartetec.js12328.common.payment;

import com.gartetec.js12328.webservice.payhandler.GetLlPay;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.payment.bankcard.BankCardPayer;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import org.json.JSONObject;

/** 连连支付 */
class LlPayTask extends HttpTask {

    final PayCounterActivity activity;

    LlPayTask(PayCounterActivity activity, BaseActivity baseActivity, WebService getLlPay, Object reqBody) {
        super(baseActivity, getLlPay, reqBody);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        GetLlPay.ResBody resBody = successContent.getResponse(GetLlPay.ResBody.class).getBody();
        // The pay content object is turned into JSON so the nested risk_item can be replaced by
        // its toString() text before serializing.
        JSONObject payJsonObject = JsonUtils.toJsonObject(resBody.payContent);
        try {
            payJsonObject.put("risk_item", resBody.payContent.risk_item.toString());
        } catch (Exception e) {
            // risk_item 无法写入时忽略
        }
        // If the put failed, the JSON keeps whatever toJsonObject produced for risk_item, and the
        // payment still goes ahead.
        String payContent = payJsonObject.toString();
        BankCardPayer bankCardPayer = new BankCardPayer(activity, payContent);
        bankCardPayer.pay();
    }

}
