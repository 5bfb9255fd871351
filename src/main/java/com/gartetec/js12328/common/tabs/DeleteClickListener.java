/*
 * Click handler for an order row's delete button. It shows a two-button confirmation dialog and
 * keeps the adapter and order so the dialog can reach the owning fragment's deleteOrder.
 */
package com.gartetec.js12328.common.tabs;

import android.view.View;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;

class DeleteClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    final GetOrderList.OrderData orderData;

    DeleteClickListener(OrderListAdapter adapter, GetOrderList.OrderData orderData) {
        this.adapter = adapter;
        this.orderData = orderData;
    }

    @Override
    public void onClick(View v) {
        DeleteConfirmDialog deleteConfirmDialog = new DeleteConfirmDialog(this,
                adapter.fragment.getString(R.string.orders_confirm_delete));
        deleteConfirmDialog.display(adapter.fragment.getFragmentManager());
    }

}
