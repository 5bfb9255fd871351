package com.gartetec.js12328.webservice.commonhandler;

/**
 * 滚动消息内容
 */
public class GetAnnounce$Announce {
    /**
     * 滚动信息分类
     */
    public String type;
    /**
     * 滚动信息标题
     */
    public String title;
    /**
     * 滚动信息明细信息
     */
    public String announce;
    /**
     * 跳转链接
     */
    public String redirectUrl;
}
