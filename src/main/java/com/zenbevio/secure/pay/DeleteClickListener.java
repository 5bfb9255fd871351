/*
 * When the dialog button is pressed, starts an unbind task for the card. Only if the server
 * replies with success does it remove the card from the order's card list and redraw the list.
 */
package com.zenbevio.secure.pay;

import android.content.DialogInterface;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.task.BankCardUnbindTask;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.SessionManager;

import org.json.JSONObject;

/**
 * 确认解绑后解除签约，成功则从列表中去掉这张卡
 */
class DeleteClickListener implements DialogInterface.OnClickListener {

    final BankListProxy owner;

    final BankCard card;

    DeleteClickListener(BankListProxy proxy, BankCard card) {
        owner = proxy;
        this.card = card;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The task receives the agreement number and card type as its two parameters. Its session
        // is looked up with the activity's session key.
        new BankCardUnbindTask(owner.activity, SessionManager.get(owner.activity.sessionKey),
                Strings.MSG_UNBIND) {
            @Override
            public void onTradeSuccess(JSONObject ret) {
                // The list only changes after a 0000 reply, so any failure leaves the card shown.
                owner.orderInfo.cards.remove(card);
                owner.refreshBankList();
            }
        }.execute(new String[]{card.agreementNo, card.cardType});
    }

}
