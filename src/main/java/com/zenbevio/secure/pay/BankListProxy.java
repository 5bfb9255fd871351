/*
 * Screen that shows the cards attached to the current order as a grouped list. onCreate builds the
 * layout and loads the session by the activity's session key. If there is no session or no order
 * info it stops early and leaves the list unset. Otherwise it connects a BankCardAdapter to the
 * list and fills it from the order's cards. A tap on a card opens a confirmation dialog, a long
 * press starts a CardSelectTask for that card, and the dialog is dismissed on destroy.
 */
package com.zenbevio.secure.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.adapter.BankCardAdapter;
import com.zenbevio.secure.adapter.CardItem;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.ui.BankListLayout;
import com.zenbevio.secure.ui.ResIds;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.CardUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.util.SessionManager;
import com.zenbevio.secure.widget.dialog.ConfirmDialog;
import com.zenbevio.secure.widget.dialog.DialogFactory;

/**
 * Proxy支付方式列表页面
 */
public class BankListProxy extends ProxyBase implements AdapterView.OnItemClickListener {

    private PayContext session;

    OrderInfo orderInfo;

    private ListView listView;

    /**
     * 已绑卡列表数据adapter
     */
    private BankCardAdapter bankAdapter;

    /**
     * Only one confirmation dialog is kept: showDeleteDialog dismisses the previous one before
     * replacing it, and onDestroy dismisses the last one.
     */
    ConfirmDialog deleteDialog = null;

    /**
     * Does nothing when the order or its card list is missing, so the adapter keeps its current
     * rows.
     */
    final void refreshBankList() {
        if (orderInfo != null && orderInfo.cards != null) {
            bankAdapter.setCards(orderInfo.cards);
        }
    }

    private void showDeleteDialog(final BankCard card) {
        // Dismissing first stops dialogs from stacking when the user taps several cards in a row.
        SecureUtils.dismiss(deleteDialog);
        deleteDialog = DialogFactory.showConfirm(activity,
                Strings.MSG_CONFIRM_CARD, null, null, new DeleteClickListener(this, card),
                Strings.BTN_CONFIRM);
    }

    /**
     * The task gets the card's agreement number and a flag: "1" when CardUtils says the card needs
     * verification, "0" otherwise.
     */
    private void requestSelectCard(BankCard card) {
        String verify = "";
        if (CardUtils.needsVerify(card)) {
            verify = "1";
        } else {
            verify = "0";
        }
        CardSelectTask cardSelectTask = new CardSelectTask(this, activity, session,
                Strings.MSG_SELECT_CARD, card);
        cardSelectTask.execute(new String[]{card.agreementNo, verify});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        setContentView(new BankListLayout(this.activity));
        setMenuEnabled(false);
        setBackVisibility(0);
        setTitle(Strings.TITLE_BANK_LIST);
        session = SessionManager.get(activity.sessionKey);
        if (session != null) {
            this.orderInfo = session.getOrderInfo();
            // Returning here leaves listView and bankAdapter null, and neither click handler is
            // registered.
            if(this.orderInfo == null){
                return;
            }
        } else {
            return;
        }
        listView = (ListView) findViewById(ResIds.BANK_LIST);
        bankAdapter = new BankCardAdapter(this.activity, session);
        listView.setAdapter(bankAdapter);
        listView.setOnItemClickListener(this);
        // 长按选择这张卡支付
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView parent, View view, int i, long id) {
                CardItem item = bankAdapter.getEntryAt(i);
                // Header rows carry no card and are ignored. Returning true consumes the long
                // press, so it does not also fire a click.
                if (item.card != null) {
                    requestSelectCard(item.card);
                }
                return true;
            }
        });
        refreshBankList();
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
        SecureUtils.dismiss(deleteDialog);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int i, long id) {
        CardItem item = bankAdapter.getEntryAt(i);
        // Header rows have a null card, so tapping a group title opens no dialog.
        if (item.card != null) {
            showDeleteDialog(item.card);
        }
    }

}
