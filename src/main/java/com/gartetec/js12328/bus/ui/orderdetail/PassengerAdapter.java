/*
 * List adapter that draws one row per passenger: name, an identity document row and an insurance
 * policy row, plus a divider line. Each optional row is hidden when its data is missing, and the
 * divider is hidden on the last row. Rows are recycled through convertView and ViewHolder, so
 * every branch sets visibility both ways; otherwise a reused row would keep a stale state.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.orderhandler.GetBusOrderDetail;

/**
 * 乘客信息
 */
class PassengerAdapter extends BaseListAdapter<GetBusOrderDetail.PassengersInfo> {
    final BusOrderDetailActivity activity;

    public PassengerAdapter(BusOrderDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        // Inflating with attachToRoot false lets the list attach the row itself. Recycled views
        // skip inflation and only get new data.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_order_detial, container, false);
        }

        GetBusOrderDetail.PassengersInfo passenger = getItem(position);
        // 姓名
        TextView passengerText = ViewHolder.get(convertView, R.id.tv_bus_order_detail_item_passenger);
        passengerText.setText(passenger.name);
        // 身份证件
        LinearLayout idLayout = ViewHolder.get(convertView, R.id.ll_bus_order_detail_item_id);
        TextView idNumberText = ViewHolder.get(convertView, R.id.tv_bus_order_detail_item_id);
        TextView idTypeText = ViewHolder.get(convertView, R.id.tv_bus_order_detail_id);
        // The identity row needs both an identityInfo object and a non-empty certNumber; a type
        // name alone is not shown.
        if(passenger.identityInfo != null && !TextUtils.isEmpty(passenger.identityInfo.certNumber)) {
            idLayout.setVisibility(View.VISIBLE);
            idTypeText.setText(passenger.identityInfo.certTypeName);
            idNumberText.setText(passenger.identityInfo.certNumber);
        } else {// 后台没有返回身份证件信息
            idLayout.setVisibility(View.GONE);
        }
        // 保险单号
        LinearLayout insuranceIdLayout = ViewHolder.get(convertView, R.id.ll_bus_order_detail_insurance_id);
        TextView insuranceIdNumberText = ViewHolder.get(convertView, R.id.tv_bus_order_detail_insurance_id);
        if (passenger.policyNo != null && !TextUtils.isEmpty(passenger.policyNo)) {
            insuranceIdLayout.setVisibility(View.VISIBLE);
            insuranceIdNumberText.setText(passenger.policyNo);
        } else {// 后台没有返回保险单号信息
            insuranceIdLayout.setVisibility(View.GONE);
        }
        // 是否显示底部横线（最后一个不显示）
        LinearLayout bottomLayout = ViewHolder.get(convertView, R.id.ll_bus_order_detail_bottom_line);
        // INVISIBLE rather than GONE keeps this row the same height as the others. Example: with 3
        // passengers, position 2 hides its line while positions 0 and 1 show it.
        if(position == getCount() - 1) {
            bottomLayout.setVisibility(View.INVISIBLE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
