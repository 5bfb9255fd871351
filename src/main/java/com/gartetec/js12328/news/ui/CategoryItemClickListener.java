/*
 * Opens the news list for the tapped category, passing its id and title from the adapter at that
 * position. The id is the one-based index NewsCategoryFragment assigns, so the second row passes
 * "2".
 */
package com.gartetec.js12328.news.ui;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final NewsCategoryFragment fragment;
    final NewsCategoryAdapter adapter;

    CategoryItemClickListener(NewsCategoryFragment fragment, NewsCategoryAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewsListActivity.startActivity(fragment.mActivity, adapter.getItem(position).id,
                adapter.getItem(position).title);
    }

}
