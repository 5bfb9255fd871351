/*
 * Limit listener for the carry-child count view. A value change shows a toast with the passed
 * number inserted into the carry-child max tips string, and a rejected value does nothing.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.widget.CountChangeListener;

/**
 * 携带儿童选票个数已经达到上限的响应事件
 */
class CarryChildLimitListener implements CountChangeListener {

    final CarryChildTicketFragment fragment;

    CarryChildLimitListener(CarryChildTicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int childTicketMaxCount) {
        ToastUtils.show(fragment.getContext(),fragment.getString(R.string.count_number_view_max_tips_carry_child, childTicketMaxCount));
    }

    @Override
    public void onValueRejected(int maxLimitValue) {

    }
}
