package com.gartetec.js12328.webservice.commonhandler;

public class GetLatestVersion$ResBody {
    /**
     * isLatest is a string; versionDetail stays null until assigned.
     */
    public String isLatest;
    public GetLatestVersion$VersionDetail versionDetail;
}
