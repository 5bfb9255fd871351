package com.gartetec.js12328.webservice.payhandler;

public class GetPayStatement$ReqBody {
    public String projectId;
    /**
     * Final, so every request sends "2" and callers cannot change it.
     */
    public final String siteType = "2";
}
