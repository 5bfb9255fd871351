package com.gartetec.js12328.webservice.commonhandler;

/**
 * 广告图片内容
 */
public class GetAdvPicture$AdPicture {

    /**
     * Fields of one ad picture; every value is a string.
     */
    public String projectType;
    public String picTitle;
    public String picContent;
    public String picUrl;
    public String picPath;
}
