package com.gartetec.js12328.webservice.commonhandler;

import java.util.List;

public class GetLatestVersion$VersionDetail {
    public String versionNo;
    public String downLoadUrl;
    /**
     * versionDesps has no default and stays null until assigned.
     */
    public List<String> versionDesps;
}
