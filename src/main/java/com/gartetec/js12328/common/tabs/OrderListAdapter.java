/*
 * Binds each OrderData to a recycled order row: module name, state colour, revised-order badge,
 * route, departure details, and the cancel, delete and pay buttons. Each button gets a fresh
 * listener holding this adapter and the row's order, so clicks flow back through the listeners to
 * the owning fragment's cancel, delete or pay methods. Rows are reused, so each bind sets the
 * visibility of every optional view in both branches; otherwise stale state from a previous order
 * would show.
 */
package com.gartetec.js12328.common.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.androidcommon.utils.KeyValue;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.AppNameResolver;
import com.gartetec.js12328.webservice.orderhandler.GetOrderList;
import com.gartetec.projectcommon.webservice.JsonUtils;

class OrderListAdapter extends BaseListAdapter<GetOrderList.OrderData> {

    /**
     * Owning fragment. The listeners reach cancelOrder, deleteOrder and payOrder through it, and
     * the rows get their colours from its resources.
     */
    final OrderListFragment fragment;

    public OrderListAdapter(OrderListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * 未登录时清空列表，登录后加载的订单照常显示
     */
    void setEmptyMode(boolean emptyMode) {
        // Passing false leaves the current data untouched; there is no step that restores cleared
        // rows.
        if (emptyMode) {
            clearData();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflate only when the list offers no recycled view. attachToRoot is false because
        // ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.item_orders_list, parent, false);
        }

        final GetOrderList.OrderData orderData = dataList.get(position);

        // 汽车票
        ImageView iv_module_type = ViewHolder.get(convertView, R.id.iv_module_type);
        TextView tv_module_name = ViewHolder.get(convertView, R.id.tv_module_name);
        // The module name is always looked up for category "1", whatever the order's own category.
        tv_module_name.setText(AppNameResolver.getAppName(context, "1"));

        // 是否是改签订单
        ImageView iv_model_endorse = ViewHolder.get(convertView, R.id.iv_model_endorse);
        iv_model_endorse.setVisibility(
                JsonUtils.isTrue(orderData.isRevisedOrder) ? View.VISIBLE : View.GONE);

        // 订单状态
        TextView tv_order_state = ViewHolder.get(convertView, R.id.tv_order_state);
        // State "100" shows orange, states "5" and "8" use the hint colour, and every other state
        // uses the theme colour. The label text comes from orderStateName.
        if ("100".equals(orderData.orderState)) {
            tv_order_state.setTextColor(fragment.getResources().getColor(R.color.orange));
        } else if ("5".equals(orderData.orderState)
                || "8".equals(orderData.orderState)) {
            tv_order_state.setTextColor(fragment.getResources().getColor(R.color.hint));
        } else {
            tv_order_state.setTextColor(fragment.getResources().getColor(R.color.theme));
        }
        tv_order_state.setText(orderData.orderStateName);

        // 路线信息
        TextView tv_start_station = ViewHolder.get(convertView, R.id.tv_start_station);
        tv_start_station.setText(orderData.departure);
        TextView tv_stop_station = ViewHolder.get(convertView, R.id.tv_stop_station);
        tv_stop_station.setText(orderData.destination);

        // 出发信息
        LinearLayout ll_departure_infos = ViewHolder.get(convertView, R.id.ll_departure_infos);
        // Clear old child views first, because a recycled row may still hold another order's
        // departure lines.
        ll_departure_infos.removeAllViews();
        if (orderData.dptTimeDetail != null && orderData.dptTimeDetail.size() > 0) {
            ll_departure_infos.setVisibility(View.VISIBLE);
            for (KeyValue keyValue : orderData.dptTimeDetail) {
                // Each key-value pair becomes one inflated line rendered as "key: value".
                // Inflating with a null parent drops the layout root's own layout params.
                TextView textView = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_order_departure_info,
                                null);
                textView.setText(keyValue.key + ": " + keyValue.value);
                ll_departure_infos.addView(textView);
            }
        } else {
            ll_departure_infos.setVisibility(View.GONE);
        }

        // 操作按钮
        Button btn_cancel_order = ViewHolder.get(convertView, R.id.btn_cancel_order);
        // Button visibility flags are parsed with JsonUtils.isTrue. Listeners are set even when a
        // button is hidden.
        btn_cancel_order.setVisibility(
                JsonUtils.isTrue(orderData.ifCanCancel) ? View.VISIBLE : View.GONE);

        btn_cancel_order.setOnClickListener(new CancelClickListener(this, orderData));

        Button btn_delete_order = ViewHolder.get(convertView, R.id.btn_delete_order);
        btn_delete_order.setVisibility(
                JsonUtils.isTrue(orderData.isCanDelete) ? View.VISIBLE : View.GONE);
        btn_delete_order.setOnClickListener(new DeleteClickListener(this, orderData));

        Button btn_pay_order = ViewHolder.get(convertView, R.id.btn_pay_order);
        btn_pay_order.setVisibility(
                JsonUtils.isTrue(orderData.ifCanPay) ? View.VISIBLE : View.GONE);

        btn_pay_order.setOnClickListener(new PayClickListener(this, orderData));
        return convertView;
    }
}
