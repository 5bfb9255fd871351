/*
 * Renders each insurance option as a row with a title, a check box and, for priced options, a
 * detail icon. The single checked row is kept in selectedPosition. The check box listener and the
 * activity's item click listener both write it and call notifyDataSetChanged, so getView redraws
 * every check state. The row position is stored as a tag on the check box and the detail icon so
 * the shared listeners know which row was tapped.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;

/**
 * 汽车票保险listView的adapter
 */
class BusInsuranceAdapter extends BaseListAdapter<InsuranceItem> {

    /**
     * Index of the one checked row. It defaults to 0 unless set, so the first item shows as
     * checked until another is picked.
     */
    public int selectedPosition;
    final BusInsuranceActivity activity;

    public BusInsuranceAdapter(BusInsuranceActivity busInsuranceActivity, Context context) {
        super(context);
        activity = busInsuranceActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bus_insurance, parent, false);
        }
        TextView tv = ViewHolder.get(convertView, R.id.tv_item_bus_insurance_title);
        ImageView imgDetail = ViewHolder.get(convertView, R.id.tv_item_bus_insurance_detail);
        CheckBox cb = ViewHolder.get(convertView, R.id.cb_item_bus_insurance_status);

        InsuranceItem item = getItem(position);
        tv.setText(item.title);
        // Only the row matching selectedPosition is checked, which makes the list act as single
        // choice.
        cb.setChecked(position == selectedPosition);
        cb.setTag(position);
        cb.setOnClickListener(new InsuranceCheckClickListener(BusInsuranceAdapter.this));


        // An option priced at exactly 0 gets no detail icon. Any other price shows it and uses the
        // activity's shared detail listener.
        if (item.price == 0f) {
            imgDetail.setVisibility(View.GONE);
        } else {
            imgDetail.setVisibility(View.VISIBLE);
            imgDetail.setTag(position);
            imgDetail.setOnClickListener(activity.detailListener);
        }

        // The last row uses a background without the bottom divider line.
        if (position == getCount() - 1) {
            convertView.setBackgroundResource(R.drawable.selector_item_white);
        } else {
            convertView.setBackgroundResource(R.drawable.selector_item_down_line);
        }

        return convertView;
    }
}
