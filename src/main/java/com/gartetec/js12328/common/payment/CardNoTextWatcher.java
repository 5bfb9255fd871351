/*
 * Keeps the credit card number field formatted and no longer than 24 characters while the user
 * types. It also copies the current text into PayTypesHelper's card number map, which
 * getCreditCardNo reads when paying.
 */
package com.gartetec.js12328.common.payment;

import android.text.Editable;
import android.widget.EditText;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.payment.PaymentMethod;
import com.gartetec.projectcommon.payment.bankcard.BankCardPayer;

class CardNoTextWatcher extends SimpleTextWatcher {

    final PayTypesHelper payTypesHelper;
    final EditText editText;

    CardNoTextWatcher(PayTypesHelper payTypesHelper, EditText editText) {
        this.payTypesHelper = payTypesHelper;
        this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String cardNo = s.toString();
        // Text that fails the validity check is reformatted by BankCardPayer and written back with
        // the cursor at the end. The setText call fires this watcher again on the new text.
        if (!BankCardPayer.isValidBankCardNumber(cardNo)) {
            cardNo = BankCardPayer.formatBankCardNumber(cardNo);
            // For example, a 30-character result keeps only its first 24 characters.
            if (cardNo.length() > 24) {
                cardNo = cardNo.substring(0, 24);
            }
            editText.setText(cardNo);
            editText.setSelection(cardNo.length());
        } else {
            // Valid text is rewritten only when it is longer than 24 characters, so typing a valid
            // number leaves the field alone.
            if (cardNo.length() > 24) {
                cardNo = cardNo.substring(0, 24);
                editText.setText(cardNo);
                editText.setSelection(cardNo.length());
            }
        }
        // Stores the text as it appears in the field; getCreditCardNo removes spaces before the
        // number is used.
        payTypesHelper.creditCardNos.put(PaymentMethod.CreditCardPay, cardNo);
    }
}
