/*
 * Bundles the Baidu LocationClientOption with the provider's own settings: the timeout length
 * returned by getInterval (10 s), the cache lifetime (120 s), and whether the client is stopped
 * after a fix. Instances come only from create(), which applies the defaults: high accuracy, GPS
 * on, bd09ll coordinates, addresses returned and a 5 s scan span.
 */
package com.gartetec.projectcommon.location;

import com.baidu.location.LocationClientOption;

public class LocationOption {
    private final int scanSpan = 5000;
    private final int timeout = 2 * 60 * 1000;

    private LocationClientOption clientOption;
    private long interval = 10000;
    private int cacheTimeout = timeout; // defaults to 120s
    /**
     * Read by LocationProvider after each valid fix: true stops the client, false only cancels the
     * timeout.
     */
    private boolean openGps = true;

    private LocationOption() {
        clientOption = new LocationClientOption();
        applyDefaults();
    }

    public static LocationOption create() {
        return new LocationOption();
    }

    private void applyDefaults() {
        // 高精度方式定位
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        clientOption.setOpenGps(true);
        // 百度坐标系
        clientOption.setCoorType("bd09ll");
        clientOption.setAddrType("all");
        // 需要返回地址信息
        clientOption.setIsNeedAddress(true);

        // 5秒更新一次
        clientOption.setScanSpan(scanSpan);
    }

    public long getInterval() {
        return interval;
    }

    public LocationClientOption getClientOption() {
        return clientOption;
    }

    public long getCacheTimeout() {
        return cacheTimeout;
    }

    public boolean isOpenGps() {
        return openGps;
    }
}
