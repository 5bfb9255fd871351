package com.gartetec.js12328.webservice.commonhandler;

import java.util.ArrayList;
import java.util.List;

public class GetFeedbackTypes$ResBody {
    /**
     * The field name must match the response key for the list to fill.
     */
    public List<GetFeedbackTypes$FeedType> dictionaryItemList = new ArrayList<GetFeedbackTypes$FeedType>();
}
