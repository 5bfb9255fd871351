/*
 * Handles the outcome of the card-number query that PayFlowProxy starts with a card bin. A
 * successful query opens the PayMain screen with the bank item that was found and finishes the
 * current activity. A failed query stores an empty PayResult in the session.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.BankCardnoQueryTask;
import com.zenbevio.secure.task.ResultCode;
import com.zenbevio.secure.util.SecureUtils;

import org.json.JSONObject;

class BankCardPayCallback extends BankCardnoQueryTask {

    final PayFlowProxy owner;

    BankCardPayCallback(PayFlowProxy proxy, Context context, PayContext payContext,
            String action) {
        super(context, payContext, action);
        owner = proxy;
    }

    @Override
    public void onQueryFailed() {
        payContext.setPayResult(new PayResult(""));
    }

    @Override
    public void onQuerySuccess(BankItem bankItem, String cardNo, String cardLength) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        intent.putExtra("activity_proxy", "PayMain");
        intent.putExtra("EXTRA_KEY_BANK_ITEM", bankItem);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }

    @Override
    public void onPayCallback(JSONObject result, String retcode, String retmsg) {
        // An unsupported-card code stores the raw response as the result and skips the base
        // handling. Any other code, including an empty one, falls through.
        if (!SecureUtils.isEmpty(retcode)) {
            if (ResultCode.NOT_SUPPORT_BANKCARD.code.equals(retcode)) {
                payContext.setPayResult(new PayResult(result.toString()));
                return;
            } 
        } 
        // When the order's payProduct is "2", an empty result is stored before the base class also
        // handles the response.
        if(owner.order.payProduct.equals("2")){
            payContext.setPayResult(new PayResult(""));
        }
        super.onPayCallback(result, retcode, retmsg);
    }

}
