/*
 * Shows one news article. It reads a news id and a category name from its launch intent and sets
 * the name as the title. It then fetches the article with a GetNewsContent request, which
 * NewsContentTask runs under a loading dialog. The task writes the returned title and HTML body
 * into the two text views, so initView must run before initData.
 */
package com.gartetec.js12328.news.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.newshandler.GetNewsContent;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;

public class NewsContentActivity extends BaseActivity {

    private static final String EXTRA_DATA_NEWS_ID = "extra_data_news_id";
    /**
     * Package-visible so NewsContentTask can fill them on success.
     */
    TextView mTitleText, mContentText;

    /*** 启动当前Activity*/
    public static void startActivity(Activity activity, String newsId, String categoryName) {
        Intent intent = new Intent(activity, NewsContentActivity.class);
        intent.putExtra(EXTRA_DATA_NEWS_ID, newsId);
        // The category name is used only as the screen title.
        intent.putExtra("extra_data_category_name", categoryName);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_content);
        String newsId = getIntent().getStringExtra(EXTRA_DATA_NEWS_ID);

        initView();
        initData(newsId);
    }

    /*** 初始化网络数据*/
    private void initData(String newsId) {
        GetNewsContent.ReqBody reqBody = new GetNewsContent.ReqBody();
        reqBody.newsId = newsId;
        WebService webService = new GetNewsContent(this);
        NewsContentTask task = new NewsContentTask(this, this, webService, reqBody);
        task.withLoadingDialog().startRequest();
    }

    /*** 初始化View*/
    private void initView() {
        setTitle(getIntent().getStringExtra("extra_data_category_name"));
        mTitleText = (TextView) findViewById(R.id.tv_news_content_title);
        mContentText = (TextView) findViewById(R.id.tv_news_content_content);
    }

}
