/*
 * Describes one run of text with an optional color, pixel size, typeface style and click handler.
 * Setters return this for chaining, and appendTo writes the text and its spans into the
 * SpannableStringBuilder owned by SpannableBuilder.
 */
package com.gartetec.androidcommon.ui.span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 一段带样式（颜色、字号、字体样式、点击）的文字，由{@link SpannableBuilder}拼接
 */
public class ClickableTextSpan {

    private final CharSequence text;
    /**
     * Null means no color span is added.
     */
    private Integer textColor;
    /** 字号，像素 */
    private int textSize;
    /**
     * Null means no style span is added.
     */
    private Integer textStyle;
    /**
     * Click spans only receive taps when the TextView uses a LinkMovementMethod.
     */
    private ClickableSpan clickListener;

    public ClickableTextSpan(CharSequence text) {
        this.text = text;
    }

    public ClickableTextSpan textColor(int color) {
        this.textColor = color;
        return this;
    }

    public ClickableTextSpan color(int color) {
        return textColor(color);
    }

    public ClickableTextSpan setColor(int color) {
        return textColor(color);
    }

    public ClickableTextSpan setTextColor(int color) {
        return textColor(color);
    }

    /**
     * @param size 字号，像素
     */
    public ClickableTextSpan textSize(int size) {
        this.textSize = size;
        return this;
    }

    public ClickableTextSpan setTextSize(int size) {
        return textSize(size);
    }

    /**
     * @param style {@link android.graphics.Typeface#BOLD}等
     */
    public ClickableTextSpan textStyle(int style) {
        this.textStyle = style;
        return this;
    }

    public ClickableTextSpan setClickListener(ClickableSpan listener) {
        this.clickListener = listener;
        return this;
    }

    /** 把文字和样式追加到builder末尾 */
    void appendTo(SpannableStringBuilder builder) {
        // Start and end bracket the appended text: with 3 chars already present and the text
        // "link", every span covers 3 to 7.
        int start = builder.length();
        builder.append(text);
        int end = builder.length();
        // 点击样式先设置，颜色后设置，使指定的颜色优先于链接颜色
        if (clickListener != null) {
            // Exclusive-exclusive flags keep text appended later from taking on these spans.
            builder.setSpan(clickListener, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textColor != null) {
            builder.setSpan(new ForegroundColorSpan(textColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A size of 0, the default, means no size span is added.
        if (textSize > 0) {
            builder.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (textStyle != null) {
            builder.setSpan(new StyleSpan(textStyle), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
