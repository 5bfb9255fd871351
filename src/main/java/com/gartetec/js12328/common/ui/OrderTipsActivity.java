/*
 * Shows the order tips layout, and other activities open it through startActivity. It reads no
 * extras and returns no result.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 订单提示
 */
public class OrderTipsActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, OrderTipsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tips);
    }
}
