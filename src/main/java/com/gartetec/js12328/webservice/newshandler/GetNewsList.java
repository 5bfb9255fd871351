/*
 * Describes the paged news-list call. Its request adds a category filter to the paging fields of
 * PageReqBody, and its response returns articles in the same shape as the news-detail call.
 */
package com.gartetec.js12328.webservice.newshandler;

import android.content.Context;

import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.request.PageReqBody;

import java.util.List;

/**
 * 获取新闻列表
 */
public class GetNewsList extends GetNewsListHandler {

    public GetNewsList(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getNewsList";
    }

    public static class ReqBody extends PageReqBody {
        public String categoryId;

        /**
         * Returns a new GetNewsList bound to the given context, which ties this request body to
         * the list call.
         */
        @Override
        public WebService getWebService(Context context) {
            return new GetNewsList(context);
        }
    }

    public static class ResBody {
        public List<GetNewsContent.NewsContent> newsList;
    }
}
