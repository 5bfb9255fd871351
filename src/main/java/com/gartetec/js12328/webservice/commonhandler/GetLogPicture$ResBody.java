package com.gartetec.js12328.webservice.commonhandler;

public class GetLogPicture$ResBody {


    /**
     * The status fields are plain strings, not typed values.
     */
    public String isSuccess;

    public String code;

    public String description;


    /**
     * 图片地址
     */
    public String picUrl;


}
