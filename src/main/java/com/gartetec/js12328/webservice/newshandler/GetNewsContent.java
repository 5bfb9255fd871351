/*
 * Describes the news-detail call: its service name, a request carrying one news id, and a response
 * wrapping a single article. The host and path come from GetNewsContentHandler.
 */
package com.gartetec.js12328.webservice.newshandler;

import android.content.Context;

/**
 * 获取新闻详情
 */
public class GetNewsContent extends GetNewsContentHandler {
    public GetNewsContent(Context context) {
        super(context);
    }

    @Override
    public String getServiceName() {
        return "getNewsContent";
    }

    public static class ReqBody {
        public String newsId;
    }

    public static class ResBody {
        public NewsContent news;
    }

    /**
     * GetNewsList.ResBody reuses this article shape for each list entry, so changing a field here
     * changes both calls.
     */
    public static class NewsContent {
        public String newsId;
        public String newsCategory;
        public String newsCreateTime;
        public String newsTitle;
        public String newsContent;
    }
}
