/*
 * Reacts to the stages of the card sign-and-pay task that PayFlowProxy starts, and drives the
 * owner's dialogs. When the apply step succeeds, it closes the loading dialog and any open verify
 * dialog, then shows a new CardVerifyDialog. When extra information is required, it shows an
 * AddPayDialog wired to CardPayListener. A successful payment is stored in the session, and a
 * result reported through onPayResult opens the PayFailure screen.
 */
package com.zenbevio.secure.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.BankCardSignPayTask;
import com.zenbevio.secure.task.NetworkTask;
import com.zenbevio.secure.widget.LoadingDialog;
import com.zenbevio.secure.widget.dialog.AddPayDialog;
import com.zenbevio.secure.widget.dialog.CardVerifyDialog;

import org.json.JSONObject;

class CardPayCallback extends BankCardSignPayTask {

    final PayFlowProxy owner;

    /**
     * Card shown in the dialogs. It is the unprepared card; the base task gets the copy returned
     * by SecureUtils.prepareCard.
     */
    final BankCard card;

    CardPayCallback(PayFlowProxy proxy, Context context, PayContext payContext, BankCard bankCard,
            String action, boolean applyImmediately, BankCard bcard) {
        super(context, payContext, bankCard, action, applyImmediately);
        owner = proxy;
        card = bcard;
    }

    @Override
    public void onApplySucceeded() {
        LoadingDialog.get(NetworkTask.LOADING).dismiss();
        // Any earlier verify dialog is closed before the field is overwritten, so only one stays
        // on screen.
        if (owner.payDialog != null) {
            if (owner.payDialog.isShowing()) {
                owner.payDialog.dismiss();
            }
        }
        owner.payDialog = new CardVerifyDialog(owner.activity, payContext, card,
                payContext.getOrderInfo().passwordMode, "");
        owner.payDialog.show();
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
        payContext.setPayResult(payResult);
    }

    @Override
    public void onPayResult(PayResult payResult, String retcode, String retmsg) {
        Intent intent = new Intent(owner.activity, BaseActivity.class);
        Bundle bundle = new Bundle();
        // The result goes in a Bundle as a Parcelable, while the code and message are string
        // extras. The message comes from the result, not from retmsg.
        bundle.putParcelable("PAY_RESULT_FAILURE", payResult);
        intent.putExtra("PAY_RESULT_RETCODE", retcode);
        intent.putExtra("PAY_RESULT_RETMSG", payResult.getRetMsg());
        intent.putExtra("activity_proxy", "PayFailure");
        intent.putExtras(bundle);
        owner.startProxy(intent);
    }

    @Override
    public void onPasswordRequired(String typePasswd) {
    }
    
    @Override
    public void onAddInfoRequired(JSONObject result) {
        owner.signDialog = new AddPayDialog(context, payContext, card,
                payContext.getOrderInfo().passwordMode, "", result.optString("add_pay_para"));
        owner.signDialog.show();
        // The dialog reports the user's choice to CardPayListener, which then sets the order's
        // addPayStatus.
        owner.signDialog.setAutoDismiss(true);
        owner.signDialog.setListener(new CardPayListener(this));
    }

}
