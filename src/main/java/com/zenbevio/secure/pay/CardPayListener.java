/*
 * Receives the user's answer from the AddPayDialog that CardPayCallback shows, and reaches the
 * PayFlowProxy through owner.owner. Confirming closes the loading dialog, opens a CardVerifyDialog
 * with verify type "1" on the proxy, and sets the order's addPayStatus to "1". Cancelling sets
 * addPayStatus to "0".
 */
package com.zenbevio.secure.pay;

import com.zenbevio.secure.task.NetworkTask;
import com.zenbevio.secure.widget.LoadingDialog;
import com.zenbevio.secure.widget.dialog.AddPayListener;
import com.zenbevio.secure.widget.dialog.CardVerifyDialog;

class CardPayListener implements AddPayListener {

    final CardPayCallback owner;

    CardPayListener(CardPayCallback cardPayCallback) {
        owner = cardPayCallback;
    }

    @Override
    public void onConfirm() {
        LoadingDialog.get(NetworkTask.LOADING).dismiss();
        owner.owner.payDialog = new CardVerifyDialog(owner.owner.activity,
                owner.payContext, owner.card, owner.payContext.getOrderInfo().passwordMode, "");
        owner.owner.payDialog.setVerifyType("1");
        owner.owner.payDialog.show();
        owner.owner.orderInfo.addPayStatus = "1";
    }

    @Override
    public void onCancel() {
        owner.owner.orderInfo.addPayStatus = "0";
    }

}
