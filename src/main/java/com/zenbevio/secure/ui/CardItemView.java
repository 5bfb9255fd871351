/*
 * Inflates the secure_card_item layout and attaches its views as children of this LinearLayout
 * when the view is constructed.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gartetec.js12328.R;

/**
 * 由布局 secure_card_item 填充
 */
public class CardItemView extends LinearLayout {

    public CardItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.secure_card_item, this, true);
    }

}
