/*
 * Pay button handler. It first fetches the server time, so payment starts from server time rather
 * than device time, then continues in PayDateCallback with this listener's adapter and order.
 */
package com.gartetec.js12328.common.tabs;

import android.view.View;

import com.gartetec.js12328.common.ServerTimeLoader;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;

class PayClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final GetOrderList.OrderData orderData;

    PayClickListener(OrderListAdapter adapter, GetOrderList.OrderData orderData) {
        this.adapter = adapter;
        this.orderData = orderData;
    }

    @Override
    public void onClick(View v) {
        ServerTimeLoader.loadServerTime(adapter.fragment.mActivity, new PayDateCallback(this));
    }

}
