/*
 * Opens the detail screen for the tapped insurance row, using the position tag set in
 * BusInsuranceAdapter.getView. Only the item's price is passed on.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

class InsuranceDetailClickListener implements View.OnClickListener {

    final BusInsuranceActivity activity;

    InsuranceDetailClickListener(BusInsuranceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {// 打开所点保险的详情页面
        int position = (int) v.getTag();
        InsuranceItem insuranceItem = activity.busInsuranceAdapter.getItem(position);
        BusInsuranceDetailActivity.startActivity(activity, insuranceItem.price);
    }
}
