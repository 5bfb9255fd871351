package com.gartetec.js12328.webservice.commonhandler;

/**
 * 请求参数
 */
public class GetAnnounce$ReqBody {
    /**
     * 子项目名称
     */
    public final String projectType = null;
    /**
     * 滚动消息类别ID
     */
    public final String type = null;
    /**
     * 请求数据条数
     */
    public final String dataNum = null;

}
