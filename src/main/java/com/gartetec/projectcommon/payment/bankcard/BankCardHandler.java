/*
 * Handler bound to the looper of the thread that creates it; it passes each message's string to
 * handleResult without looking at what.
 */
package com.gartetec.projectcommon.payment.bankcard;

import android.os.Handler;
import android.os.Message;

class BankCardHandler extends Handler {

    final BankCardPayer payer;

    BankCardHandler(BankCardPayer payer) {
        this.payer = payer;
    }

    @Override
    public void handleMessage(Message msg) {
        String result = (String) msg.obj;
        payer.handleResult(result);
    }
}
