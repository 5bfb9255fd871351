/*
 * Shows news categories in a list, one item_news row per category with its image and title.
 */
package com.gartetec.js12328.news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolder;
import com.gartetec.js12328.R;

class NewsCategoryAdapter extends BaseListAdapter<NewsCategory> {

    final NewsCategoryFragment fragment;

    public NewsCategoryAdapter(NewsCategoryFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A row is inflated only when the list offers no recycled view; recycled rows are rebound
        // below, so both the image and the title are set on every call.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_news, parent, false);
        }
        ImageView imageView = ViewHolder.get(view, R.id.iv_item_news);
        TextView titleTextView = ViewHolder.get(view, R.id.tv_item_news_title);
        NewsCategory newsCategory = getItem(position);
        imageView.setImageResource(newsCategory.imageResId);
        titleTextView.setText(newsCategory.title);
        return view;
    }

}
