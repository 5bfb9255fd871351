/*
 * Defines the feedback submission: ReqBody carries the sub-project, subject, content, mobile
 * number and member ID, and no response body class is defined. isUserCbdInterface returns false,
 * so the path is /common/savefeedback.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

/**
 * 保存反馈
 */
public class SaveFeedback extends CommonHandler {

    public SaveFeedback(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "savefeedback";
    }

    @Override
    public String getServiceURL() {
        // The condition never holds here, so the common handler path is not returned.
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/savefeedback";
    }

    /**
     * All fields are plain strings with no defaults, so any field the caller leaves unset stays
     * null.
     */
    public static class ReqBody {
        /**
         * 反馈的子项目标识
         */
        public String projectType;
        /**
         * 反馈的主体名称
         */
        public String subject;
        /**
         * 反馈内容
         */
        public String content;
        /**
         * 反馈用户手机号码
         */
        public String mobileNo;
        /**
         * 会员ID
         */
        public String memberId;

    }
}
