package com.gartetec.js12328.webservice.commonhandler;

public class GetAdvPicture$ReqBody {
    /**
     * projectType has no default and must be set by the caller.
     */
    public String projectType;
}
