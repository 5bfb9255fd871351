/*
 * Keeps the single title view of a group header row so BankCardAdapter can rebind recycled header
 * rows.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.ui.ResIds;

class TitleViewHolder {

    final BankCardAdapter adapter;

    public TextView titleView;

    public TitleViewHolder(BankCardAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(ResIds.GROUP_TITLE);
    }

}
