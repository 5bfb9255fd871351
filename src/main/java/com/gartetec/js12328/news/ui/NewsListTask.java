/*
 * Parses the news list response for NewsListActivity and adds handling for an empty refresh.
 * getResponseListData pulls newsList out of the GetNewsList body for ListHttpTask to use.
 * onSuccess runs the base handling first.
 */
package com.gartetec.js12328.news.ui;

import com.gartetec.js12328.webservice.newshandler.GetNewsList;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.pullableview.PullState;
import com.gartetec.projectcommon.pullableview.PullType;
import com.gartetec.projectcommon.webservice.request.PageReqBody;
import com.gartetec.projectcommon.webservice.response.Response;
import com.gartetec.projectcommon.webservice.threadtask.ListHttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.List;

class NewsListTask extends ListHttpTask {

    final NewsListActivity activity;
    final PullType pullType;

    NewsListTask(NewsListActivity activity, BaseActivity baseActivity, PageReqBody request,
                 ListHttpTask.WrapContent wrapContent, PullType pullType) {
        super(baseActivity, request, wrapContent);
        this.activity = activity;
        this.pullType = pullType;
    }

    @Override
    protected List getResponseListData(SuccessContent content) {
        Response responseMsg = content.getResponse(GetNewsList.ResBody.class);
        GetNewsList.ResBody resBody = (GetNewsList.ResBody) responseMsg.getBody();
        return resBody.newsList;
    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);

        // Only a pull-down refresh with a null or empty list counts as no data: the pull is
        // finished as a success, and the stateful layout shows its empty state with a one-space
        // message. An empty load-more page gets no extra handling here.
        if (pullType == PullType.PULL_DOWN_TO_REFRESH) {
            List list = getResponseListData(content);
            if (list == null || list.size() == 0) {
                activity.mPullToRefreshLayout.finishPull(pullType, PullState.SUCCESS);
                // 没有数据
                activity.mStatefulLayout.showEmpty(false);
                activity.mStatefulLayout.showMessage(" ", false);
            }
        }

    }
}
