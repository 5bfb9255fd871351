package com.gartetec.js12328.webservice.commonhandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The list starts empty, so callers can iterate it before a response arrives.
 */
public class GetAnnounce$ResBody {
    /**
     * 滚动消息列表
     */
    public List<GetAnnounce$Announce> announceList = new ArrayList<GetAnnounce$Announce>();
}
