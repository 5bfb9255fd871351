/*
 * Handles the news content response for NewsContentActivity, writing the article title as plain
 * text and the body through Html.fromHtml into the activity's views.
 */
package com.gartetec.js12328.news.ui;

import android.text.Html;

import com.gartetec.js12328.webservice.newshandler.GetNewsContent;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

class NewsContentTask extends HttpTask {

    final NewsContentActivity activity;

    NewsContentTask(NewsContentActivity activity, BaseActivity baseActivity, WebService webService, Object request) {
        super(baseActivity, webService, request);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);
        Response responseMsg = content.getResponse(GetNewsContent.ResBody.class);

        activity.mTitleText.setText(((GetNewsContent.ResBody) responseMsg.getBody()).news.newsTitle);
        // The body is parsed as HTML so its markup is rendered as styled text instead of shown as
        // tags.
        activity.mContentText.setText(Html.fromHtml(((GetNewsContent.ResBody) responseMsg.getBody()).news.newsContent));

    }
}
