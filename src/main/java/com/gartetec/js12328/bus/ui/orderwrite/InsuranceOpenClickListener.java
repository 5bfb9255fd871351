/*
 * Starts the insurance picker for a result, passing the view's request code and price.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * 点击打开保险选择界面
 */
class InsuranceOpenClickListener implements View.OnClickListener {

    final BusInsuranceView owner;

    InsuranceOpenClickListener(BusInsuranceView busInsuranceView) {
        this.owner = busInsuranceView;
    }

    @Override
    public void onClick(View v) {
        Context context = owner.getContext();
        // The picker opens only when the view sits in an Activity context; otherwise the tap does
        // nothing.
        if (context instanceof Activity) {
            BusInsuranceActivity.startActivityForResult((Activity) context, owner.requestCode, owner.price);
        }
    }
}
