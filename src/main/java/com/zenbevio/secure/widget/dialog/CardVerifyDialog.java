/*
 * Dialog with its input field shown for the SMS verification code. OK reads the code, closes the
 * dialog and runs a BankCardSignPayTask with an agreement-only copy of the card; the task's
 * callbacks either show the dialog again or store a PayResult in the shared PayContext. Cancel
 * stores a PayResult with empty text.
 */
package com.zenbevio.secure.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayContext;
import com.zenbevio.secure.model.PayResult;
import com.zenbevio.secure.task.BankCardSignPayTask;
import com.zenbevio.secure.ui.ResIds;
import com.zenbevio.secure.ui.Strings;
import com.zenbevio.secure.util.SecureUtils;

import org.json.JSONObject;

/**
 * 输入短信验证码后完成签约支付；取消则支付未完成
 */
public class CardVerifyDialog extends ConfirmDialog implements DialogInterface.OnClickListener {

    private final PayContext payContext;

    private final BankCard card;

    private final String passwordMode;

    /**
     * flag_addinfo：1-已补充信息
     */
    private String verifyType = "0";

    public CardVerifyDialog(Context context, PayContext payContext, BankCard card,
            String passwordMode, String message) {
        super(context);
        this.payContext = payContext;
        this.card = card;
        this.passwordMode = passwordMode;
        // A blank message falls back to the default verification prompt.
        setMessage(SecureUtils.isEmpty(message) ? Strings.MSG_VERIFY : message);
        findViewById(ResIds.DIALOG_INPUT).setVisibility(View.VISIBLE);
        setOkButton(null, this);
        setCancelListener(this);
    }

    public void setVerifyType(String verifyType) {
        // The value is sent as the fourth task argument; it stays "0" unless changed here, for
        // example to "1" once information has been added.
        this.verifyType = verifyType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which != BUTTON_POSITIVE) {
            payContext.setPayResult(new PayResult(""));
            return;
        }
        String code = ((EditText) findViewById(ResIds.DIALOG_INPUT)).getText().toString();
        // ConfirmDialog does not close on OK by default, so the dialog is closed here before the
        // task starts.
        dismiss();
        // Runs with the agreement-only card copy; execute's arguments are positional: password
        // mode, an empty string, the typed code, then the verify type.
        new BankCardSignPayTask(getContext(), payContext,
                SecureUtils.prepareCard(card, payContext), Strings.MSG_CARD_PAY) {
            @Override
            public void onApplySucceeded() {
                SecureUtils.showToast(context, Strings.MSG_VERIFY, 0);
                show();
            }

            @Override
            public void onAddInfoRequired(JSONObject ret) {
                // The raw JSON reply becomes the result text.
                payContext.setPayResult(new PayResult(ret.toString()));
            }

            @Override
            public void onPasswordRequired(String typePasswd) {
                show();
            }

            @Override
            public void onPayResult(PayResult payResult, String retCode, String retMsg) {
                payContext.setPayResult(payResult);
            }

            @Override
            public void onPaySuccess(PayResult payResult) {
                payContext.setPayResult(payResult);
            }
        }.execute(new String[]{passwordMode, "", code, verifyType});
    }

}
