/*
 * Closes the order form's pop-up window when the bound view is tapped, by delegating to the
 * activity's disMissPopWindow.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

/**
 * 点击关闭弹出窗口
 */
class PopWindowDismissClickListener implements View.OnClickListener {

    final BusOrderWriteActivity activity;

    PopWindowDismissClickListener(BusOrderWriteActivity busOrderWriteActivity) {
        this.activity = busOrderWriteActivity;
    }

    @Override
    public void onClick(View v) {
        activity.disMissPopWindow();
    }
}
