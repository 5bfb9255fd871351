/*
 * Inflates the secure_bank_list layout and attaches its views as children of this LinearLayout
 * when the view is constructed.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gartetec.js12328.R;

/**
 * 由布局 secure_bank_list 填充
 */
public class BankListLayout extends LinearLayout {

    public BankListLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.secure_bank_list, this, true);
    }

}
