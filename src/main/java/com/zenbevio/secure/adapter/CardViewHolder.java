/*
 * Holds the bank name, card number and status text views of one card row. They are looked up once
 * by resource id when BankCardAdapter creates the row, and the holder is stored as the row's tag
 * for reuse.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.ui.ResIds;

class CardViewHolder {

    final BankCardAdapter adapter;

    public TextView nameView;

    public TextView numberView;

    public TextView statusView;

    public CardViewHolder(BankCardAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(ResIds.CARD_BANK_NAME);
        numberView = (TextView) view.findViewById(ResIds.CARD_NUMBER);
        statusView = (TextView) view.findViewById(ResIds.CARD_STATUS);
    }

}
