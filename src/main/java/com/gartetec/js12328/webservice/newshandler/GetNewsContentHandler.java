/*
 * Supplies the host and fixed path for the news-detail call. The host is read from AppConfig on
 * each call, using the mContext field inherited from BaseHandler.
 */
package com.gartetec.js12328.webservice.newshandler;

import android.content.Context;

import com.gartetec.js12328.webservice.BaseHandler;
import com.gartetec.projectcommon.AppConfig;

/**
 * 获取新闻内容Handler
 */
public abstract class GetNewsContentHandler extends BaseHandler {

    public GetNewsContentHandler(Context context) {
        super(context);
    }

    @Override
    public String getServerHost() {
        return AppConfig.getInstance(mContext).getServerHost();
    }

    @Override
    public String getServiceURL() {
        return "/news/getNewsContent";
    }
}
