/*
 * Opens the detail screen for a tapped order. The row's OrderData is read from the fragment's
 * adapter by position. Only category "1" orders start BusOrderDetailActivity; taps on other
 * categories do nothing.
 */
package com.gartetec.js12328.common.tabs;

import android.view.View;
import android.widget.AdapterView;

import com.gartetec.js12328.bus.ui.orderdetail.BusOrderDetailActivity;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;

/** 点击列表项进入订单详情 */
class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GetOrderList.OrderData orderData = fragment.adapter.getItem(position);
        String orderId = orderData.orderId;
        String orderSerialId = orderData.orderSerialId;

        // REQUEST_CODE_BUS_ORDER_DETAIL is the code OrderListFragment.onActivityResult checks
        // before deciding whether to refresh.
        if ("1".equals(orderData.category)) {
            // 进入汽车票订单详情页面
            BusOrderDetailActivity.startActivityForResult(fragment.mActivity,
                    MainActivity.REQUEST_CODE_BUS_ORDER_DETAIL, orderId, orderSerialId, false);
        }
    }
}
