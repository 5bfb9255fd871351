/*
 * Starts the payment flow and sends the user to the right screen. onCreate loads the session and
 * pay order and starts tracking keyed by user id plus trade number. It then sends either a sign
 * query for sign-only orders or an order confirmation, and the matching callback stores the reply
 * and calls routeSignCard or routeNextStep. routeNextStep pays at once with a stored card when an
 * agreement number is known, queries the card when a card number is given, and otherwise opens the
 * card list or the main payment screen. The callback classes read and replace this proxy's
 * session, order, orderInfo and dialog fields.
 */
package com.zenbevio.secure.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayOrder;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.track.Tracker;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.LogUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.widget.dialog.AddPayDialog;
import com.zenbevio.secure.widget.dialog.CardVerifyDialog;

import java.util.List;

/**
 * 支付流程页面
 */
public class PayFlowProxy extends ProxyBase {

    PayContext session;

    PayOrder order;

    OrderInfo orderInfo;

    AddPayDialog signDialog;

    /**
     * Replaced by CardPayCallback and CardPayListener, and dismissed in onDestroy.
     */
    CardVerifyDialog payDialog = null;

    /**
     * 发起卡支付
     *
     * @param bankCard
     */
    private void startCardVerify(BankCard bankCard) {
        CardPayCallback payCallback = new CardPayCallback(this, this.activity, session,
                SecureUtils.prepareCard(bankCard, session), Strings.MSG_CARD_PAY, true, bankCard);
        // Task arguments, in order: password mode, two empty strings, and the order's
        // addPayStatus.
        payCallback.execute(new String[]{orderInfo.passwordMode, "", "", orderInfo.addPayStatus});
    }

    /**
     * 根据订单信息选择下一步
     */
    final void routeNextStep() {
        // Branches are checked in this order: agreement number, card bin, usable stored cards, and
        // finally the main screen.
        String agreementNo = order.agreementNo;
        List orderCardList = this.orderInfo.cards;
        String cardBin = "";
        // Only card numbers longer than 10 characters give a bin. For example, a 16-character
        // number yields its first 10 characters, while a 10-character number leaves cardBin empty
        // and skips the query branch.
        if (order.cardNo.length() > 10) {
            cardBin = order.cardNo.substring(0, 10);
        }
        BankCard bankCard = null;
        // The pay order's agreement number is preferred; the one returned with the order info is
        // used only when the pay order has none.
        if (SecureUtils.isEmpty(agreementNo) && !SecureUtils.isEmpty(this.orderInfo.agreementNo)) {
            agreementNo = this.orderInfo.agreementNo;
        }
        if (!TextUtils.isEmpty(agreementNo)) {
            List bankCardList = this.orderInfo.cards;
            if (bankCardList != null && !bankCardList.isEmpty()) {
                for (int i = 0; i < bankCardList.size(); i++) {
                    // The first card with a matching agreement number is used. With no match, or
                    // no cards at all, an empty result is stored and routing stops.
                    if (((BankCard) bankCardList.get(i)).agreementNo.equals(agreementNo)) {
                        bankCard = (BankCard) bankCardList.get(i);
                        break;
                    }
                }
            }
            if (bankCard != null) {
                // A direct agreement payment starts with addPayStatus "0"; CardPayListener sets it
                // to "1" if the user confirms the extra information.
                session.getOrderInfo().addPayStatus = "0";
                String mod_passwd = this.orderInfo.passwordMode;
                // Only password modes "1" and "4" continue, and both take the same path. Any other
                // mode is logged and ends with an empty result.
                if (mod_passwd.equals("1")) {
                    startCardVerify(bankCard);
                } else if (mod_passwd.equals("4")) {
                    startCardVerify(bankCard);
                } else {
                    LogUtils.error("Plugin", "卡前置协议支付，获取本次支付验密方式异常 mod_passwd[" + mod_passwd + "]");
                    session.setPayResult(new PayResult(""));
                }
            } else {
                session.setPayResult(new PayResult(""));
            }
        } else if (!TextUtils.isEmpty(cardBin)) {
            BankCardPayCallback bankCardPayCallback = new BankCardPayCallback(this, this.activity, session, Strings.MSG_QUERY);
            // Sends the 10-character bin and "1"; on success BankCardPayCallback opens the main
            // screen with the bank it found.
            bankCardPayCallback.execute(new String[]{cardBin, "1"});
        } else if (orderCardList != null && !orderCardList.isEmpty() && CardUtils.hasUsableCard(orderInfo, orderCardList)) {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayBankList");
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayMain");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    /**
     * 录入银行卡
     */
    final void routeSignCard() {
        // payProduct "0" opens the quick sign screen and any other value opens the standard sign
        // screen; both paths finish the current activity.
        if (order.payProduct.equals("0")) {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "SignQuickCard");
            this.activity.startActivity(intent);
            this.activity.finish();
        } else {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "SignCard");
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        session = SessionManager.get(activity.sessionKey);
        order = session.getPayOrder();
        Tracker.init(activity, order.userId + "" + order.tradeNo);
        Tracker.start(activity);
        // Sign-only orders skip confirmation and go through SignQueryCallback to routeSignCard;
        // all other orders go through PayConfirmCallback to routeNextStep.
        if (order.signOnly) {
            SignQueryCallback signQueryCallback = new SignQueryCallback(this, this.activity, order, Strings.MSG_SIGN_QUERY);
            signQueryCallback.execute(new String[0]);
        } else {
            PayConfirmCallback payConfirmCallback = new PayConfirmCallback(this, this.activity, session.getPayOrder(),
                    Strings.MSG_QUERY);
            payConfirmCallback.execute(new String[0]);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPostCreate(Bundle bundle) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

}
