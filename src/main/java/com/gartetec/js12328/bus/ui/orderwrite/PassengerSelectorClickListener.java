/*
 * Handles a tap on the add area by asking PassengerHelper for the saved passenger count.
 * PassengerCountHandler then opens either the list or the add screen. The owner's context is cast
 * to BaseActivity for this call.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.view.View;

import com.gartetec.js12328.common.passenger.PassengerHelper;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 点击+号跳转到乘客选择界面
 */
class PassengerSelectorClickListener implements View.OnClickListener {

    final PassengerSelectionView owner;

    PassengerSelectorClickListener(PassengerSelectionView passengerSelectionView) {
        this.owner = passengerSelectionView;
    }

    @Override
    public void onClick(View view) {
        // 先查询常用乘客数量，再决定进入添加页面还是乘客列表
        PassengerHelper.countPassengers((BaseActivity) owner.getContext(), new PassengerCountHandler(this));
    }
}
