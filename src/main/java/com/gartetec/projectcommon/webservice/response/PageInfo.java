package com.gartetec.projectcommon.webservice.response;

/**
 * 分页返回的页信息
 */
public class PageInfo {

    public int pageIndex;
    public int pageSize;
    public int totalCount;
}
