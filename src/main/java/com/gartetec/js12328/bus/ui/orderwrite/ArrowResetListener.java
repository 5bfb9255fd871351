/*
 * Dismiss listener for a PopupWindow: whenever the popup closes it calls the activity's
 * rotateArrow with false.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.widget.PopupWindow;

/**
 * 弹窗关闭时，箭头回转
 */
class ArrowResetListener implements PopupWindow.OnDismissListener {

    final BusOrderWriteActivity activity;

    ArrowResetListener(BusOrderWriteActivity activity){
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.rotateArrow(false);
    }

}
