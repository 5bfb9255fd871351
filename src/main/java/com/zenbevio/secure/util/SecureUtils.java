/*
 * Static helpers for the secure payment screens: a blank-string test, guarded dialog dismissal and
 * toasts, card-number masking, and a copy of a bank card that keeps only its agreement-payment
 * fields.
 */
package com.zenbevio.secure.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.PayContext;

/**
 * 通用工具
 */
public class SecureUtils {

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty, so showToast also skips messages made only of
        // spaces.
        return s == null || s.trim().length() == 0;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showToast(Context context, String msg, int duration) {
        if (!isEmpty(msg)) {
            Toast.makeText(context, msg, duration).show();
        }
    }

    /**
     * 只保留前4位和后4位，如 6222********1234
     */
    public static String maskCardNo(String cardNo) {
        // Null, and numbers of eight characters or fewer, come back unchanged.
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
        // Stars replace the middle length-minus-eight characters: 16 characters give 4 kept, 8
        // stars, 4 kept; 9 characters give 4, 1, 4.
        for (int i = 8; i < cardNo.length(); i++) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /**
     * 协议支付用的卡信息：按协议号支付，不上送卡号、有效期和CVV2
     */
    public static BankCard prepareCard(BankCard card, PayContext payContext) {
        BankCard payCard = new BankCard();
        payCard.agreementNo = card.agreementNo;
        payCard.bankCode = card.bankCode;
        payCard.bankName = card.bankName;
        payCard.cardType = card.cardType;
        payCard.limitFlag = card.limitFlag;
        payCard.acctName = card.acctName;
        payCard.bindMob = card.bindMob;
        payCard.idNo = card.idNo;
        payCard.idType = card.idType;
        return payCard;
    }

}
