/*
 * An ImageView subclass adding no behavior; its only constructor requires an AttributeSet.
 */
package com.gartetec.js12328.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateImageView extends ImageView {

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
