/*
 * The constructor inflates the layout with attachToRoot true, so its views are added as this
 * LinearLayout's own children; nothing else is done here.
 */
package com.zenbevio.secure.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.gartetec.js12328.R;

/**
 * 由布局 secure_web_pay 填充
 */
public class WebPayLayout extends LinearLayout {

    public WebPayLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.secure_web_pay, this, true);
    }

}
