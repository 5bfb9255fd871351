/*
 * Opens the tapped article in NewsContentActivity with its newsId from the list adapter, passing
 * the list's category name so the content screen shows the same title.
 */
package com.gartetec.js12328.news.ui;

import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final NewsListActivity activity;

    NewsItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 新闻列表点击事件
        NewsContentActivity.startActivity(activity,
                activity.adapter.getItem(position).newsId,
                activity.mCategoryName);
    }

}
