/*
 * Clickable text span for InvoiceActivity: a tap opens a CallDialog for a fixed hotline number,
 * shown through the activity's support fragment manager.
 */
package com.gartetec.js12328.common.ui;

import android.text.style.ClickableSpan;
import android.view.View;

import com.gartetec.projectcommon.dialog.CallDialog;

class HotlineSpan extends ClickableSpan {

    final InvoiceActivity mActivity;

    HotlineSpan(InvoiceActivity activity) {
        mActivity = activity;
    }
    @Override
    public void onClick(final View widget) {
        new CallDialog("400-000-0000").display(mActivity.getSupportFragmentManager());
    }

}
