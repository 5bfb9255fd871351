/*
 * Shows the description text for one insurance tier, chosen by comparing the float price passed to
 * startActivity against the first three tier prices.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 保险详情
 */
public class BusInsuranceDetailActivity extends BaseActivity {

    private static final String INTENT_ACTIVITY_REQUEST = "activityRequest";

    private TextView mContentText;

    public static void startActivity(Activity activity, float request) {
        Intent intent = new Intent(activity, BusInsuranceDetailActivity.class);
        intent.putExtra(INTENT_ACTIVITY_REQUEST, request);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_insurance_detail);
        float activityRequest = getIntent().getFloatExtra(INTENT_ACTIVITY_REQUEST, 0.0f);
        int[] busInsuranceTypes = getResources().getIntArray(R.array.bus_insurance_types_money);
        int tierIndex = 0; // 不匹配任何阶梯时显示第一项
        // Each int tier price is widened to float for an exact comparison, so a request of 67.5
        // matches no tier. The price array needs at least three entries.
        if (activityRequest == busInsuranceTypes[0]) {
            tierIndex = 0;
        } else if (activityRequest == busInsuranceTypes[1]) {
            tierIndex = 1;
        } else if (activityRequest == busInsuranceTypes[2]) {
            tierIndex = 2;
        }
        mContentText = (TextView) findViewById(R.id.tv_bus_insurance_detail_content);
        String[] strings = getResources().getStringArray(R.array.bus_insurance_tips_detail);
        // The detail array is indexed by the same tier, so it also needs at least three entries.
        mContentText.setText(strings[tierIndex]);

    }

}
