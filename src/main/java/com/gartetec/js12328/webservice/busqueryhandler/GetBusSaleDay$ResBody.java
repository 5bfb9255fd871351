package com.gartetec.js12328.webservice.busqueryhandler;

/**
 * saleDays is a string, so parse it before using it as a count.
 */
public class GetBusSaleDay$ResBody {
    /**
     * 可售天数
     */
    public String saleDays;
}
