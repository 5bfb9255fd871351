package com.gartetec.projectcommon.track;

public class TrackInfo {
    /**
     * 渠道号
     */
    public int channelKey;
    /**
     * 接口 app key
     */
    public int appKey;
    /**
     * 接口 secret key
     */
    public int secretKey;
    /**
     * 应用版本号
     */
    public String appVersion;
    /**
     * 用户唯一标识
     */
    public String userId;
    /**
     * app 的资源 ID
     */
    public String resourceId;
}
