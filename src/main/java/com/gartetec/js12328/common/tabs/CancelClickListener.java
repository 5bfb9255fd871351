/*
 * Click handler for an order row's cancel button. It asks for confirmation with a two-button
 * dialog and keeps the adapter and order so the dialog can reach the owning fragment's
 * cancelOrder.
 */
package com.gartetec.js12328.common.tabs;

import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;

class CancelClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final GetOrderList.OrderData orderData;

    CancelClickListener(OrderListAdapter adapter, GetOrderList.OrderData orderData) {
        this.adapter = adapter;
        this.orderData = orderData;
    }

    @Override
    public void onClick(View v) {
        CancelConfirmDialog confirmDialog = new CancelConfirmDialog(this,
                adapter.fragment.getString(R.string.orders_confirm_cancel));
        confirmDialog.display(adapter.fragment.getFragmentManager());
    }



}
