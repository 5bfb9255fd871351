/*
 * Chains styled runs and plain text into one SpannableStringBuilder, and plain text appended here
 * gets no spans.
 */
package com.gartetec.androidcommon.ui.span;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * 拼接带样式的文字
 */
public class SpannableBuilder {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    public SpannableBuilder append(ClickableTextSpan span) {
        span.appendTo(builder);
        return this;
    }

    public SpannableBuilder append(CharSequence text) {
        builder.append(text);
        return this;
    }

    public SpannableBuilder appendSpan(ClickableTextSpan span) {
        return append(span);
    }

    public SpannableBuilder appendText(CharSequence text) {
        return append(text);
    }

    public Spanned build() {
        // The internal builder itself is returned, so later appends also change the returned text.
        return builder;
    }
}
