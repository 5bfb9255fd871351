/*
 * Lists the news of one category, named by the id and name in its launch intent, with pull-down
 * refresh and pull-up paging. initView builds the list, adapter, stateful layout and
 * pull-to-refresh layout and bundles them into one WrapContent. initData then runs a NewsListTask
 * for the category against that shared WrapContent, which is why initView must come first.
 * NewsStatefulListener, PullRefreshListener and NewsItemClickListener call back into initData and
 * the package-visible fields.
 */
package com.gartetec.js12328.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.newshandler.GetNewsList;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.PullToRefreshLayout;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.statefullayout.layout.StatefulLinearLayout;
import com.gartetec.projectcommon.webservice.threadtask.ListHttpTask;

public class NewsListActivity extends BaseActivity {

    private static final String EXTRA_DATA_CATEGORY_ID = "extra_data_category_id";
    public static final String EXTRA_DATA_CATEGORY_NAME = "extra_data_category_name";
    NewsListAdapter adapter;
    PullToRefreshLayout mPullToRefreshLayout;
    StatefulLinearLayout mStatefulLayout;
    String mCategoryName;
    private String mCategoryId;
    private ListHttpTask.WrapContent wrapContent;

    /**
     * 启动当前Activity
     */
    public static void startActivity(Activity activity, String categoryId, String categoryName) {
        Intent intent = new Intent(activity, NewsListActivity.class);
        intent.putExtra(EXTRA_DATA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_DATA_CATEGORY_NAME, categoryName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        mCategoryId = getIntent().getStringExtra(EXTRA_DATA_CATEGORY_ID);
        mCategoryName = getIntent().getStringExtra(EXTRA_DATA_CATEGORY_NAME);
        initView();
        initData(true, true);
    }

    /**
     * isRefresh picks pull-down refresh or pull-up load-more; the chosen type is set on the shared
     * WrapContent and also handed to the task. The first load and stateful retries show a loading
     * dialog, while both pull gestures pass false.
     */
    final void initData(boolean isRefresh, boolean isShowLoadingDialog) {
        PullType pullType = isRefresh
                ? PullType.PULL_DOWN_TO_REFRESH
                : PullType.PULL_UP_TO_LOAD_MORE;
        wrapContent.setPullType(pullType);
        GetNewsList.ReqBody reqBody = new GetNewsList.ReqBody();
        reqBody.categoryId = mCategoryId;
        ListHttpTask task = new NewsListTask(this, this, reqBody, wrapContent, pullType);
        if (isShowLoadingDialog) {
            task.withLoadingDialog(true).startRequest();
        } else {
            task.startRequest();
        }
    }

    private void initView() {
        ListView listView = (ListView) findViewById(R.id.listView);
        mStatefulLayout = (StatefulLinearLayout) findViewById(R.id.stateful_layout);
        mStatefulLayout.setStateChangeListener(new NewsStatefulListener(this));
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_to_refresh_layout);
        mPullToRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new NewsItemClickListener(this));
        adapter = new NewsListAdapter(this, this);
        listView.setAdapter(adapter);
        // One WrapContent serves every request, so each task works on the same adapter and
        // layouts.
        wrapContent = new ListHttpTask.WrapContent<>();
        wrapContent.setStatefulLayout(mStatefulLayout);
        wrapContent.setPullToRefreshLayout(mPullToRefreshLayout);
        wrapContent.setAdapter(adapter);
        // 设置title
        setTitle(mCategoryName);
    }

}
