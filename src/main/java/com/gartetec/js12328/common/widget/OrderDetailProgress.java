/*
 * Order progress section rebuilt on every showProgress call. All children are removed first. The
 * status code and tags then select either one message TextView, with a leading drawable for codes
 * "4" and "32", or a row of OrderProgressView steps built from tags.tagItems through ProgressStep.
 * Every branch reads tags, so it must not be null.
 */
package com.gartetec.js12328.common.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;

/**
 * 订单进度
 */
public class OrderDetailProgress extends LinearLayout {

    /**
     * Carries the previous step's line color from one loop iteration to the next.
     */
    private int lineColor = R.color.disabled;

    public OrderDetailProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress(String statusCode, GetBusOrderDetail.Tags tags) {
        removeAllViews();

        // Code "4" takes this branch only when there are no tag items; with items, it falls
        // through to the step row.
        if ("4".equals(statusCode) && (tags.tagItems == null || tags.tagItems.size() == 0)) {

            TextView textView = new TextView(new ContextThemeWrapper(getContext(), R.style.TextView_ListSecondary));
            int margin = (int) getResources().getDimension(R.dimen.common_margin);
            textView.setPadding(margin, margin, margin, margin);

            // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set
            // to its minimum size first.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_indicator_ordertracking_refund);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablePadding(10);
            textView.setText(tags.showMsg);

            addView(textView);

        } else if ("32".equals(statusCode)) {
            TextView textView = new TextView(new ContextThemeWrapper(getContext(), R.style.TextView_ListSecondary));
            int margin = (int) getResources().getDimension(R.dimen.common_margin);
            textView.setPadding(margin, margin, margin, margin);

            Drawable drawable = getResources().getDrawable(R.drawable.ic_endorsed_order);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setCompoundDrawablePadding(10);
            textView.setText(tags.showMsg);

            addView(textView);
        } else if ("5".equals(statusCode) || "8".equals(statusCode) ||
                "105".equals(statusCode)) {
            TextView textView = new TextView(new ContextThemeWrapper(getContext(), R.style.TextView_ListSecondary));
            int margin = (int) getResources().getDimension(R.dimen.common_margin);
            textView.setPadding(margin, margin, margin, margin);
            textView.setText(tags.showMsg);
            addView(textView);
        } else {
            // Reset so that the first step's left segment always uses the disabled color.
            lineColor = R.color.disabled;
            if (tags.tagItems != null && tags.tagItems.size() > 0) {
                int index = 0;
                for (GetBusOrderDetail.TagItem item : tags.tagItems) {
                    ProgressStep progressStep = new ProgressStep(this, item, tags.tagItems.size(), index);
                    // Each step's left segment takes the previous step's color and its right
                    // segment takes its own, so adjacent segments match: step colors A, B, C give
                    // (disabled, A), (A, B), (B, C).
                    int leftColor = lineColor;
                    lineColor = progressStep.lineColor();
                    int rightColor = lineColor;
                    OrderProgressView view = new OrderProgressView(getContext());
                    // Colors are resource ids that setLineStyle resolves; it runs before setText
                    // because setText's layout pass loads the icon from iconRes.
                    view.setLineStyle(progressStep.statusIcon(), leftColor, rightColor, progressStep.position());
                    view.setText(progressStep.getName(), R.dimen.text_size_info, progressStep.tagColor());
                    addView(view);
                    index++;
                }
            } else {
                TextView textView = new TextView(new ContextThemeWrapper(getContext(), R.style.TextView_ListSecondary));
                int margin = (int) getResources().getDimension(R.dimen.common_margin);
                textView.setPadding(margin, margin, margin, margin);
                // A null showMsg shows as empty text.
                textView.setText(tags.showMsg == null ? "" : tags.showMsg);
                addView(textView);
            }
        }
    }

}
