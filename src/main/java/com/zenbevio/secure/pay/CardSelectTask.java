/*
 * Tells the server which bound card was chosen, as a card-select transaction. On a 0000 reply it
 * stores that card's agreement number on the pay order and restarts the PayFlow page. The request
 * reuses the user number, login and token from the order info, so the order confirmation must have
 * filled those first.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.request.PayRequestHelper;
import com.zenbevio.secure.task.PayContextTask;
import com.zenbevio.secure.task.TransType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择已绑卡支付：服务端确认后以该卡的协议号重新进入支付流程
 */
class CardSelectTask extends PayContextTask {

    final BankListProxy owner;

    final BankCard card;

    CardSelectTask(BankListProxy proxy, Context context, PayContext payContext, String message,
            BankCard card) {
        super(context, payContext, message);
        owner = proxy;
        this.card = card;
    }

    /**
     * params[0]-协议号；params[1]-是否需校验（1-需要）
     */
    @Override
    protected Object doInBackground(Object[] paras) {
        // The caller must pass an actual String array with at least two entries. Any other array
        // type fails the cast, and a shorter array throws on the index reads below.
        String[] params = (String[]) paras;
        OrderInfo orderInfo = payContext.getOrderInfo();
        PayOrder payOrder = payContext.getPayOrder();
        JSONObject requestJSON = PayRequestHelper.buildRequest(context, payOrder);
        try {
            requestJSON.put("oid_userno", orderInfo.oidUserno);
            requestJSON.put("user_login", orderInfo.userLogin);
            requestJSON.put("token", orderInfo.token);
            requestJSON.put("agreementno", params[0]);
            requestJSON.put("flag_verify", params[1]);
        } catch (JSONException e) {
            // do nothing
        }
        // The reply reaches onPostExecute, where PayContextTask takes any new token and
        // NetworkTask sends it on by ret_code.
        return PayRequestHelper.sendRequest(requestJSON, payOrder, TransType.TRANS_CARD_SELECT);
    }

    @Override
    public void onTradeSuccess(JSONObject ret) {
        // The agreement number is set before the new page starts, so the restarted flow uses this
        // card. startProxy then finishes the current list page.
        payContext.getPayOrder().agreementNo = card.agreementNo;
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayFlow");
        owner.startProxy(intent);
    }

}
