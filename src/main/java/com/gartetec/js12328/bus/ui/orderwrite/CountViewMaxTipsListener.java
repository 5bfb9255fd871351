/*
 * Reacts to counter changes on the child ticket screen by showing a toast built from the max tips
 * string.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.widget.CountChangeListener;

/**
 * 达到最大数量时给出提示
 */
class CountViewMaxTipsListener implements CountChangeListener {

    final ChildTicketFragment owner;

    CountViewMaxTipsListener(ChildTicketFragment childTicketFragment) {
        this.owner = childTicketFragment;
    }

    @Override
    public void onValueChanged(int value) {
        // The new value is passed as a format argument into the string resource.
        String tips = owner.getString(R.string.count_number_view_max_tips, value);
        ToastUtils.show(owner.getContext(), tips);
    }

    @Override
    public void onValueRejected(int value) {
    }
}
