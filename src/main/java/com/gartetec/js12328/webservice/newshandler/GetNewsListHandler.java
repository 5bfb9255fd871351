/*
 * Supplies the host and fixed path for the news-list call, reading the host from AppConfig on each
 * call through the inherited mContext.
 */
package com.gartetec.js12328.webservice.newshandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BaseHandler;
import com.gartetec.projectcommon.AppConfig;

/**
 * 查询新闻列表
 */
public abstract class GetNewsListHandler extends BaseHandler {

    public GetNewsListHandler(Context context) {
        super(context);
    }


    @Override
    public String getServerHost() {
        return AppConfig.getInstance(mContext).getServerHost();
    }

    @Override
    public String getServiceURL() {
        return "/news/getNewsList";
    }

}
