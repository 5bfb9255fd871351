/*
 * Listens for incoming SMS broadcasts while registering: it rebuilds each message from the raw
 * PDUs in the extras, toasts its sender and body, and copies the first six-digit run found into
 * RegisterMemberActivity's security-code field.
 */
package com.gartetec.js12328.common.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.EditText;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SmsReceiver extends BroadcastReceiver {

    final RegisterMemberActivity mActivity;

    SmsReceiver(RegisterMemberActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Object[] pdus;
        SmsMessage[] message = null;
        Bundle bundle = intent.getExtras();

        // A missing extras bundle or "pdus" entry leaves pdus null, and the method then does
        // nothing.
        if (bundle != null) {
            pdus = (Object[]) bundle.get("pdus");
        } else {
            pdus = null;
        }
        if (pdus != null) {
            message = new SmsMessage[pdus.length];
            for (int i = 0; i < pdus.length; i++) {
                message[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                ToastUtils.show(context, message[i].getOriginatingAddress() + ","
                        + message[i].getMessageBody());
                // 短信中的6位验证码填入注册页
                Matcher code = Pattern.compile("\\d{6}").matcher(message[i].getMessageBody());
                // find() takes the first six consecutive digits, so "1234567" yields "123456";
                // with several messages, a later match overwrites an earlier one.
                if (code.find()) {
                    ((EditText) mActivity.findViewById(R.id.et_security_code)).setText(code.group());
                }
            }
        }
    }

}
