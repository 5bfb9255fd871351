/*
 * Caches the name, subtitle and check-mark views of one row for SupportItemAdapter, looked up by
 * resource id once at construction. The constructor hides the subtitle and the check mark, so a
 * new row starts out showing only its name.
 */
package com.zenbevio.secure.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.secure.ui.ResIds;

class SupportItemViewHolder {
    final SupportItemAdapter adapter;

    View rootView;

    TextView nameView;

    TextView subtitleView;

    ImageView checkView;

    public SupportItemViewHolder(SupportItemAdapter adapter, View view) {
        super();
        this.adapter = adapter;
        this.rootView = view;
        nameView = (TextView) view.findViewById(ResIds.ITEM_NAME);
        subtitleView = (TextView) view.findViewById(ResIds.ITEM_DESC);
        checkView = (ImageView) view.findViewById(ResIds.ITEM_CHECK);

        //默认不显示
        subtitleView.setVisibility(View.GONE);
        checkView.setVisibility(View.GONE);
    }
}
