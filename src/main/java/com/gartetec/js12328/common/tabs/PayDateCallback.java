/*
 * Receives the loaded server time and passes it, with the clicked order, to the owning fragment's
 * payOrder through the pay listener's adapter.
 */
package com.gartetec.js12328.common.tabs;

import com.gartetec.js12328.common.ServerTimeCallback;

import java.util.Date;

class PayDateCallback implements ServerTimeCallback {

    final PayClickListener payClickListener;

    PayDateCallback(PayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

    @Override
    public void onServerTime(Date serverTime) {
        payClickListener.adapter.fragment.payOrder(payClickListener.orderData, serverTime);
    }
}
