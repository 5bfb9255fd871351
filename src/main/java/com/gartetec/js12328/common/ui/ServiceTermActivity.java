/*
 * Shows the service terms screen, which fills a text view with the service-term string resource.
 * Other screens open it through the static startActivity.
 */
package com.gartetec.js12328.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 服务条款
 */
public class ServiceTermActivity extends BaseActivity {

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ServiceTermActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_term);
        TextView textView = (TextView) findViewById(R.id.tv_content);
        textView.setText(R.string.service_term_content);
    }
}
