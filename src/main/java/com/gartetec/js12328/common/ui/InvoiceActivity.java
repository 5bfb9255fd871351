/*
 * Shows the invoice query screen, which holds a tip built from two clickable spans. The first is
 * the not-supported notice in the primary color, and the second is a hotline number whose tap is
 * handled by HotlineSpan.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.span.ClickableTextSpan;
import com.gartetec.androidcommon.ui.span.SpannableBuilder;
import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 发票查询
 */
public class InvoiceActivity extends BaseActivity {

    private TextView mNotSupportTipText;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, InvoiceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        mNotSupportTipText = (TextView) findViewById(R.id.tv_not_support_tip);
        // Without LinkMovementMethod the clickable spans render but do not receive taps.
        mNotSupportTipText.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableBuilder builder = new SpannableBuilder();
        builder
                .append(new ClickableTextSpan(getString(R.string.invoice_not_support_tip)).setTextColor(getResources().getColor(R.color.primary)));
        builder
                .append(new ClickableTextSpan("400-000-0000").setClickListener(new HotlineSpan(this)));
        mNotSupportTipText.setText(builder.build());
    }
}
