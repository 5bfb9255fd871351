/*
 * Shows search results from a cursor: each row shows the keyColumn value in list_search_item over
 * a bottom-divider background. It extends the support-library CursorAdapter and starts without a
 * cursor, so results appear once one is supplied. newView only inflates the row layout, and
 * bindView fills it.
 */
package com.gartetec.js12328.common.citylist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartetec.js12328.R;

/**
 * 查询结果
 */
public class SearchResultAdapter extends CursorAdapter {
    private String keyColumn;

    public SearchResultAdapter(Context context, String keyColumn) {
        super(context, null, 0);
        this.keyColumn = keyColumn;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView textView = (TextView) view.findViewById(R.id.list_search_item);
        textView.setText(cursor.getString(cursor.getColumnIndex(keyColumn)));
        view.setBackgroundResource(R.drawable.selector_item_down_line);

    }

    @SuppressLint("InflateParams")
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        return mInflater.inflate(R.layout.item_city_query_result, null);
    }

}
