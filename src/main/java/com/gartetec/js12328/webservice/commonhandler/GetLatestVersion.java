/*
 * Defines the latest-version check: ReqBody sends the current version number with a fixed system
 * type, and ResBody says whether it is the latest and, in versionDetail, gives the version,
 * download URL and description lines. isUserCbdInterface returns false, so the path is
 * /common/getlatestversion.
 */
package com.gartetec.js12328.webservice.commonhandler;

import android.content.Context;

import com.gartetec.js12328.webservice.CommonHandler;

import java.util.List;

/**
 * 获取最新版本
 */
public class GetLatestVersion extends CommonHandler {

    public GetLatestVersion(Context context) {
        super(context);
    }

    @Override
    public boolean isUserCbdInterface() {
        return false;
    }

    @Override
    public String getServiceName() {
        return "getlatestversion";
    }

    @Override
    public String getServiceURL() {
        return (isUserCbdInterface()) ? super.getServiceURL() : "/common/getlatestversion";
    }

    /**
     * 请求参数
     */
    public static class ReqBody {
        public String versionNo;
        /**
         * Final and set to 1, so every request reports the same system type.
         */
        public final String sysType = "1";
    }

    public static class ResBody {
        /**
         * isLatest is a string flag, and versionDetail is null unless the response fills it.
         */
        public String isLatest;
        public GetLatestVersion.VersionDetail versionDetail;
    }

    public static class VersionDetail {
        public String versionNo;
        public String downLoadUrl;
        public List<String> versionDesps;
    }
}
