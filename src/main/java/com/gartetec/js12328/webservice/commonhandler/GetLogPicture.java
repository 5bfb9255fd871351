/*
 * Defines the picture request described as the login picture; it sends an empty ReqBody and gets
 * back a success flag, code, description and picture URL. isUserCbdInterface returns false, so the
 * path is /common/getlogpicture.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * 获取登录图片服务
 */
public class GetLogPicture extends CommonHandler {


    public GetLogPicture(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getlogpicture";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getlogpicture";
    }

    /**
     * Has no fields, so the request carries no parameters.
     */
    public static class ReqBody {
    }

    /**
     * Status comes back in the string fields isSuccess and code alongside the picture URL.
     */
    public static class ResBody {


        public String isSuccess;

        public String code;

        public String description;


        /**
         * 图片地址
         */
        public String picUrl;


    }
}
