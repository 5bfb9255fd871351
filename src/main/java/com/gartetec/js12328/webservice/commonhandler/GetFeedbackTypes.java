/*
 * Defines the feedback-type request, which has no request body class and returns feedback types,
 * each with an ID, a name and a project ID. isUserCbdInterface returns false, so the path is
 * /common/getfeedbacktypes.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 反馈种类
 */
public class GetFeedbackTypes extends CommonHandler {

    public GetFeedbackTypes(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getfeedbacktypes";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getfeedbacktypes";
    }

    public static class ResBody {
        /**
         * dictionaryItemList starts empty, so it can be iterated without a null check unless
         * reassigned.
         */
        public List<GetFeedbackTypes.FeedType> dictionaryItemList = new ArrayList<GetFeedbackTypes.FeedType>();
    }

    public static class FeedType {
        public String feedbackId;
        public String feedbackName;
        public String projectId;
    }
}
