package com.gartetec.js12328.webservice.commonhandler;

/**
 * 请求参数
 */
public class GetLatestVersion$ReqBody {
    public String versionNo;
    /**
     * sysType is fixed at "1" for every request from this client.
     */
    public final String sysType = "1";
}
