/*
 * Defines the scrolling-message request: ReqBody picks the sub-project, message type and number of
 * entries, and ResBody lists announcements with type, title, detail and redirect link.
 * isUserCbdInterface returns false, so the path is /common/getannounce and BaseHandler's host
 * lookup gets false.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取滚动消息
 */
public class GetAnnounce extends CommonHandler {

    public GetAnnounce(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getannounce";
    }

    @Override
    public String getServiceURL() {
        // The condition is always false here, so the inherited common handler path is never
        // returned.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getannounce";
    }

    /**
     * 请求参数
     */
    public static class ReqBody {
        /**
         * 子项目名称
         */
        public String projectType;
        /**
         * 滚动消息类别ID
         */
        public String type;
        /**
         * 请求数据条数
         */
        public String dataNum;

    }

    /**
     * announceList starts as an empty list, so it is never null unless reassigned.
     */
    public static class ResBody {
        /**
         * 滚动消息列表
         */
        public List<GetAnnounce.Announce> announceList = new ArrayList<GetAnnounce.Announce>();
    }

    /**
     * 滚动消息内容
     */
    public static class Announce {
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
}
