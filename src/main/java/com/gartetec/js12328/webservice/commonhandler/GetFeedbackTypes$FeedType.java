package com.gartetec.js12328.webservice.commonhandler;

/**
 * One feedback category; the ids are strings, not numbers.
 */
public class GetFeedbackTypes$FeedType {
    public String feedbackId;
    public String feedbackName;
    public String projectId;
}
