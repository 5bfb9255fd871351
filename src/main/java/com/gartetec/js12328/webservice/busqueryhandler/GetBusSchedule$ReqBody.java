package com.gartetec.js12328.webservice.busqueryhandler;

import android.content.Context;

import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.request.PageReqBody;

import java.util.List;

/**
 * Paged request body that also names the handler it is sent through.
 */
public class GetBusSchedule$ReqBody extends PageReqBody {
    /**
     * 出发城市ID
     */
    public String departure;
    /**
     * 出发车站ID
     */
    public final String dptStation = null;
    /**
     * 出发时间段
     */
    public final String dptTimeSpan = null;
    /**
     * 目的城市名
     */
    public String destination;
    /**
     * 目的车站ID
     */
    public final String arrStation = null;
    /**
     * 出发日期
     */
    public String dptDate;

    /**
     * These fields are final and null, so code can never set them. Only the non-final fields carry
     * input.
     */
    public final String sourceId = null;

    /**
     * 排序方式
     */
    public String sortType;

    /**
     * 分类搜索的分类
     */
    public List<GetBusSchedule$Category> categoryList;

    /**
     * A new handler is created on every call; none is reused.
     */
    @Override
    public WebService getWebService(Context context) {
        return new GetBusSchedule(context);
    }
}
