package com.zenbevio.secure.adapter;

import com.zenbevio.secure.model.BankCard;

/**
 * 列表的一行：分组标题（card 为 null）或一张卡
 */
public class CardItem {

    public String title;

    public BankCard card;

    CardItem(BankCardAdapter adapter, String title, BankCard card) {
        this.title = title;
        this.card = card;
    }

}
