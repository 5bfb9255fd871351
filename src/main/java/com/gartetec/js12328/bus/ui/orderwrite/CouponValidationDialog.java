package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.projectcommon.dialog.base.OneButtonDialog;

/**
 * One-button dialog showing the coupon validation message passed as info.
 */
public class CouponValidationDialog extends OneButtonDialog {
    final BusOrderWriteActivity activity;

    CouponValidationDialog(BusOrderWriteActivity activity, String info){
        super(info);
        this.activity = activity;
    }

    @Override
    protected void onMiddleClick() {
    }

}
