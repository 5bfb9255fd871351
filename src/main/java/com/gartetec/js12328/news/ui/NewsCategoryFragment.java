/*
 * Builds the news categories from three parallel resource arrays and shows them in a list whose
 * taps open NewsListActivity. The view, adapter and listener are created once and kept in
 * mRootView. When the host is MainActivity, it also records its tab and makes that activity's menu
 * view visible.
 */
package com.gartetec.js12328.news.ui;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.common.ui.homepage.MainActivity;
import com.gartetec.projectcommon.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsCategoryFragment extends BaseFragment {

    private ListView listView;//新闻列表

    /**
     * 获取当前新闻配置
     */
    public List<NewsCategory> getNewsItems() {
        // 加载新闻目录
        String[] newsTitles = getResources().getStringArray(R.array.news_item_titles);
        // The titles array sets the count, so the URL array needs at least as many entries or the
        // loop throws ArrayIndexOutOfBoundsException.
        String[] newsUrls = getResources().getStringArray(R.array.news_item_urls);

        TypedArray pics = getResources().obtainTypedArray(R.array.news_item_images);

        List<NewsCategory> newsCategoryList = new ArrayList<>();
        for (int i = 0; i < newsTitles.length; i++) {
            NewsCategory newsCategory = new NewsCategory(this);
            // Ids are one-based positions: the first title gets "1" and the third "3".
            // CategoryItemClickListener passes this id on as the category id.
            newsCategory.id = String.valueOf(i + 1);
            newsCategory.url = newsUrls[i];
            newsCategory.title = newsTitles[i];
            // An entry that is not a resource yields 0, the default given here.
            newsCategory.imageResId = pics.getResourceId(i, 0);
            newsCategoryList.add(newsCategory);
        }
        // The TypedArray is recycled once read; the resource ids copied out of it stay valid.
        pics.recycle();
        return newsCategoryList;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setCachedTabId(getString(R.string.main_bottom_tab_name_information));
            mainActivity.changeMenuViewVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with a null parent, so layout params on the root of fragment_news are not
            // applied.
            mRootView = inflater.inflate(R.layout.fragment_news, null);
            listView = (ListView) mRootView.findViewById(R.id.listView);

            NewsCategoryAdapter newsCategoryAdapter = new NewsCategoryAdapter(this, mActivity);
            listView.setAdapter(newsCategoryAdapter);// 设置适配器
            newsCategoryAdapter.setData(getNewsItems(), true);

            listView.setOnItemClickListener(new CategoryItemClickListener(this, newsCategoryAdapter));
        }
        return mRootView;
    }

}
