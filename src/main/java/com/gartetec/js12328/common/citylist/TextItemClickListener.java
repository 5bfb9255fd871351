/*
 * Reports the city shown in a list row by reading its TextView at click time and trimming
 * whitespace; clicks are ignored while the adapter has no select listener.
 */
package com.gartetec.js12328.common.citylist;

import android.view.View;
import android.widget.TextView;

class TextItemClickListener implements View.OnClickListener {
    final CityListAdapter adapter;
    final TextView textView;

    TextItemClickListener(CityListAdapter adapter, TextView textView) {
        this.adapter = adapter;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectListener != null) {
            adapter.selectListener.onCitySelected(textView.getText().toString().trim());

        }
    }
}
