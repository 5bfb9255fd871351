package com.gartetec.projectcommon;

import com.gartetec.js12328.R;

/**
 * Drawable resource ids of the shared layer, taken from the app's generated R.
 */
public final class DrawableResources {

    public static final int ic_text_clear = R.drawable.ic_text_clear;
}
