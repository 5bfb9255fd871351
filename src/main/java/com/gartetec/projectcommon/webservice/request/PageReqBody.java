package com.gartetec.projectcommon.webservice.request;

import android.content.Context;

import com.gartetec.projectcommon.webservice.WebService;

/**
 * 分页请求体，ListHttpTask从它取得要调用的WebService
 */
public abstract class PageReqBody {

    /** 页码，从1开始 */
    public int pageIndex = 1;
    /** 每页条数 */
    public int pageSize = 20;

    public abstract WebService getWebService(Context context);
}
