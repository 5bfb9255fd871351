/*
 * Grid adapter over a list of city names, used for one grid row of the city list. Each cell shows
 * one name, and the cell whose index matched the selected city at construction gets the selected
 * frame and green text. Cells are recycled, with their TextView kept as the view tag.
 */
package com.gartetec.js12328.common.citylist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;

import java.util.ArrayList;

class CityGridAdapter extends BaseAdapter {
    final CityListAdapter adapter;
    private ArrayList<String> cities = new ArrayList<String>();
    private Context context;
    private int selectedIndex;

    public CityGridAdapter(CityListAdapter adapter, ArrayList list, Context context, String selectCity) {
        this.adapter = adapter;
        this.cities = list;
        this.context = context;

        // Computed once: -1 when the list is null or lacks the city. A different selection
        // therefore needs a new adapter.
        selectedIndex = list == null ? -1 : list.indexOf(selectCity);
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tvContent;
        View view;
        // Reuses convertView when one is given, taking its TextView from the tag set at inflation.
        if (convertView == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.item_city_gridview, null);

            tvContent = (TextView) view.findViewById(R.id.tv_grid_view_item);
            view.setTag(tvContent);
        } else {
            view = convertView;
            tvContent = (TextView) view.getTag();
        }
        tvContent.setText(cities.get(position));

        view.setSelected(false);
        // Both branches set the background and the text color, so a recycled cell does not keep an
        // earlier highlight.
        if (position == selectedIndex) {
            tvContent.setBackgroundResource(R.drawable.shape_frame_selected);
            tvContent.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            tvContent.setBackgroundResource(R.color.white);
            tvContent.setTextColor(context.getResources().getColor(R.color.secondary));
        }

        // Fixes each cell at 40dp, converted to pixels for this display.
        tvContent.setHeight(ToastUtils.dipToPx(context, 40));

        return view;
    }
}
