/*
 * Shows the invoice mailing-information edit layout, with no other behavior.
 */
package com.gartetec.js12328.common.ui;

import android.os.Bundle;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 发票邮寄信息编辑
 */
public class InvoiceEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_edit);
    }

}
