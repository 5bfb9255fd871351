/*
 * Prompt telling the user that card information must be added, built on ConfirmDialog with itself
 * as both the OK and the cancel handler; the choice is forwarded to an AddPayListener.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.ui.Strings;

/**
 * 支付需补充银行卡信息时的提示框
 */
public class AddPayDialog extends ConfirmDialog implements DialogInterface.OnClickListener {

    private AddPayListener listener;

    public AddPayDialog(Context context, PayContext payContext, BankCard card, String passwordMode,
            String message, String addPayPara) {
        super(context);
        // The message is the fixed prompt, a line break, then the bank name and addPayPara
        // separated by a space.
        setMessage(Strings.MSG_ADD_INFO + "\n" + card.bankName + " " + addPayPara);
        setOkButton(null, this);
        setCancelListener(this);
    }

    public void setListener(AddPayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener == null) {
            return;
        }
        if (which == BUTTON_POSITIVE) {
            listener.onConfirm();
        } else {
            listener.onCancel();
        }
    }

}
