/*
 * Handles a tap in the search-result popup: the row's list_search_item text is passed to the
 * activity as the chosen item, then the popup closes.
 */
package com.gartetec.js12328.common.citylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gartetec.js12328.R;

class QueryResultItemClickListener implements AdapterView.OnItemClickListener {

    final BaseCityListActivity activity;

    QueryResultItemClickListener(BaseCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView tv = (TextView) view.findViewById(R.id.list_search_item);
        activity.onLetterItemChosen(tv.getText().toString());
        activity.mQueryResultPopupWindow.dismiss();
    }
}
