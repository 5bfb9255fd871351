/*
 * Serves both filter lists with one adapter type and draws rows differently by side. Each row is a
 * FilterItem whose checked flag decides its look. select makes the list single-choice by clearing
 * all checks before setting one. It also records the row in selectedPosition, which
 * BusScreenPopWindow reads to know which category's list to save. commitChecks copies the live
 * checks into committedChecked so they can be restored later.
 */
package com.gartetec.js12328.bus.ui.buslist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;

/**
 * 筛选左右侧所有的 adapter
 */
public class FilterAdapter extends BaseListAdapter<FilterItem> {
    private FilterSide side;
    final BusScreenPopWindow owner;

    public FilterAdapter(BusScreenPopWindow popWindow, Context context, FilterSide side) {
        super(context);
        this.owner = popWindow;
        this.side = side;
    }

    /**
     * -1 means no row is selected. Only select sets a row and only clearPosition resets it, so
     * clearChecks leaves it unchanged.
     */
    private int selectedPosition = -1;

    /**
     * 选择一项
     */
    public void select(int position) {
        // Clearing first keeps at most one row checked. The position is recorded after the redraw
        // is requested.
        clearChecks();
        getItem(position).checked = true;
        notifyDataSetChanged();
        selectedPosition = position;
    }

    public void clearPosition() {
        selectedPosition = -1;
    }

    /**
     * Scans every row and returns false for an empty list.
     */
    public boolean hasChecked() {
        for (FilterItem item : getData()) {
            if (item.checked) {
                return true;
            }
        }
        return false;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 清空选择
     */
    public void clearChecks() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).checked = false;
        }
        notifyDataSetChanged();
    }

    /**
     * 保存选择项
     */
    public void commitChecks() {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).committedChecked = getItem(i).checked;
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their old state, so each branch below sets every visibility and
        // colour it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result_pop_right, parent, false);
        }
        TextView name = ViewHolder.get(convertView, R.id.tv_search_pop_right);
        ImageView checked = ViewHolder.get(convertView, R.id.iv_search_pop_right);
        View line = ViewHolder.get(convertView, R.id.iv_search_pop_right_line);
        View bottomLeft = ViewHolder.get(convertView, R.id.view_search_pop_bottom_left);
        View bottomRight = ViewHolder.get(convertView, R.id.view_search_pop_bottom_right);
        FilterItem item = getItem(position);
        name.setText(item.text);
        // On the left, the checked category gets a white background and theme-coloured text with
        // its divider hidden. Other categories use the default background, secondary text and a
        // visible divider.
        if (side == FilterSide.LEFT) {
            checked.setVisibility(View.GONE);
            bottomLeft.setVisibility(View.GONE);
            // 先进行左侧类别
            if (item.checked) {
                line.setVisibility(View.INVISIBLE);
                name.setTextColor(context.getResources().getColor(R.color.theme));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
                bottomRight.setBackgroundColor(context.getResources().getColor(R.color.line));

            } else {
                line.setVisibility(View.VISIBLE);
                name.setTextColor(context.getResources().getColor(R.color.secondary));
                convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_default));
                bottomRight.setBackgroundColor(context.getResources().getColor(R.color.bg_default));
            }
        } else {
            // On the right, the divider is hidden and the check icon appears only on checked
            // options, whose text takes the theme colour.
            bottomLeft.setVisibility(View.VISIBLE);
            line.setVisibility(View.INVISIBLE);
            if (item.checked) {
                name.setTextColor(context.getResources().getColor(R.color.theme));
                checked.setVisibility(View.VISIBLE);
            } else {
                name.setTextColor(context.getResources().getColor(R.color.primary));
                checked.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}
