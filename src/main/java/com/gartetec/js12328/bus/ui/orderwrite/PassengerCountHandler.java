/*
 * Receives the saved passenger count and opens the next screen for a result. If any saved
 * passengers exist, it opens the passenger list with the view's max count, current linkers, limit
 * and mode. If there are none, it opens the add-passenger form with only the max count.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.js12328.common.passenger.AddOrUpdatePassengerActivity;
import com.gartetec.js12328.common.passenger.PassengerListActivity;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 有常用乘客时进入乘客列表，否则进入添加页面
 */
class PassengerCountHandler implements com.gartetec.js12328.common.passenger.PassengerCountCallback {
    final PassengerSelectorClickListener owner;

    PassengerCountHandler(PassengerSelectorClickListener passengerSelectorClickListener) {
        owner = passengerSelectorClickListener;
    }

    @Override
    public void onCountLoaded(int passengerNumber) {
        if (passengerNumber > 0) {
            // The view's context is cast to BaseActivity, so the view has to live in one.
            PassengerListActivity.startActivityForResult((BaseActivity) owner.owner.getContext(), owner.owner.maxCount, owner.owner.getAdapterData(), owner.owner.limit, owner.owner.mode);
        } else {
            AddOrUpdatePassengerActivity.startActivityForResult((BaseActivity) owner.owner.getContext(), owner.owner.maxCount);
        }
    }
}
