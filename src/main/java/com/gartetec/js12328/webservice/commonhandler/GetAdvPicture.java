/*
 * Defines the advertisement picture request: ReqBody names the sub-project and ResBody returns
 * pictures with title, content, URL and path. With isUserCbdInterface false, BaseHandler's host
 * lookup receives false and getServiceURL returns /common/getdictionaryvalue, while getServiceName
 * returns getadvpicture.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

import java.util.List;

/**
 * 获取广告图片数据
 */
public class GetAdvPicture extends CommonHandler {

    public GetAdvPicture(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getadvpicture";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getdictionaryvalue";
    }

    public static class ReqBody {
        public String projectType;
    }

    /**
     * adPictureList is not initialised, so it is null unless the response fills it.
     */
    public static class ResBody {
        /**
         * 广告图片列表
         */
        public List<GetAdvPicture.AdPicture> adPictureList;
    }

    /**
     * 广告图片内容
     */
    public static class AdPicture {

        public String projectType;
        public String picTitle;
        public String picContent;
        public String picUrl;
        public String picPath;
    }
}
