/*
 * Binds news items to list rows: each GetNewsContent.NewsContent supplies the row title, and every
 * row except the last shows a divider below it. Rows are inflated from item_news_list, or reused
 * when the list passes back a convertView.
 */
package com.gartetec.js12328.news.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetec.androidcommon.ui.BaseListAdapter;
import com.gartetec.androidcommon.ui.ViewHolderUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.newshandler.GetNewsContent;

class NewsListAdapter extends BaseListAdapter<GetNewsContent.NewsContent> {
    final NewsListActivity newsListActivity;

    public NewsListAdapter(NewsListActivity newsListActivity, Context context) {
        super(context);
        this.newsListActivity = newsListActivity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means no recycled row is available, so a new one is inflated with
        // parent given but not attached; otherwise the old row is simply refilled.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_news_list, parent, false);
        }
        TextView tvTitle = ViewHolderUtils.findView(convertView, R.id.tv_item_news_list_title);
        // With five items getCount() - 1 is 4, so rows 0 to 3 keep the divider and row 4 sets it
        // to GONE; because visibility is set both ways, a reused former last row gets VISIBLE
        // back.
        ImageView lineDivider = ViewHolderUtils.findView(convertView, R.id.iv_item_news_list_divider);

        GetNewsContent.NewsContent newsContent = getItem(position);
        tvTitle.setText(newsContent.newsTitle);
        // 最后一项不显示分割线
        lineDivider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
