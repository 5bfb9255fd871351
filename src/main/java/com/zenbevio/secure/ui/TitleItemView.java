/*
 * The constructor inflates the layout with attachToRoot true, so the layout's views become
 * children of this LinearLayout itself; the class adds no other behaviour.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gartetec.js12328.R;

/**
 * 由布局 secure_title_item 填充
 */
public class TitleItemView extends LinearLayout {

    public TitleItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.secure_title_item, this, true);
    }

}
