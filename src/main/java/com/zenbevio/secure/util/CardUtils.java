/*
 * Small checks on bound cards that the card list uses to decide verification, the order's previous
 * card, and whether any card is usable.
 */
package com.zenbevio.secure.util;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.OrderInfo;

import java.util.List;

/**
 * 已绑卡判断
 */
public class CardUtils {

    /**
     * 信用卡每次支付需校验有效期和CVV2
     */
    public static boolean needsVerify(BankCard card) {
        // Any card type other than "0", even an empty one, counts as needing verification.
        return !"0".equals(card.cardType);
    }

    /**
     * 是否为订单上次使用的卡
     */
    public static boolean matchesOrder(OrderInfo orderInfo, BankCard card) {
        // An empty agreement number on the order never matches, even a card whose own number is
        // also empty.
        return orderInfo != null && !SecureUtils.isEmpty(orderInfo.agreementNo)
                && orderInfo.agreementNo.equals(card.agreementNo);
    }

    /**
     * 是否有本次可用（未超限额）的卡
     */
    public static boolean hasUsableCard(OrderInfo orderInfo, List cards) {
        // orderInfo is not read here. Only a card with limitFlag "1" counts, so an empty list
        // gives false.
        for (int i = 0; i < cards.size(); i++) {
            if ("1".equals(((BankCard) cards.get(i)).limitFlag)) {
                return true;
            }
        }
        return false;
    }

}
