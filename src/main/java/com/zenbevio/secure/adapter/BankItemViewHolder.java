/*
 * Caches the name, subtitle and check-mark views of one bank item row, found by resource id once
 * when the row is created, so BankItemAdapter can rebind recycled rows without further lookups.
 * rootView is kept so the adapter can switch the whole row between enabled and disabled.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.ui.ResIds;

class BankItemViewHolder {

    final BankItemAdapter adapter;

    View rootView;

    TextView nameView;

    TextView subtitleView;

    ImageView checkView;

    public BankItemViewHolder(BankItemAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        this.rootView = view;
        nameView = (TextView) view.findViewById(ResIds.ITEM_NAME);
        subtitleView = (TextView) view.findViewById(ResIds.ITEM_DESC);
        checkView = (ImageView) view.findViewById(ResIds.ITEM_CHECK);
    }

}
