/*
 * Page-view event. It records the opened and current page names, the page tag, whether the page is
 * on top, the previous page tag, network type, time zone, current time and cached city, and it is
 * sent to the page-view suffix.
 */
package com.gartetec.projectcommon.track.event;

import android.content.Context;

import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.projectcommon.location.LocationInfo;
import com.gartetec.projectcommon.location.LocationProvider;
import com.gartetec.projectcommon.track.TrackInfo;

/**
 * 页面浏览
 */
public class DataAccessEvent extends BaseEvent {

    /**
     * 本次窗口 ID,每打开一次页面，即+1
     */
    public int sc;
    /**
     * 打开的页面名称
     */
    public String opn;
    /**
     * 当前页面名称
     */
    public String pn;
    /**
     * current time
     */
    public String ct;
    /**
     * 当前页面标识
     */
    public String tag;
    /**
     * 当前网络制式
     */
    public String cn;
    /**
     * 1:是 0:否
     */
    public int itu;
    /**
     * 上一窗口标识
     */
    public String pv;
    /**
     * 当前页面对应的城市名
     */
    public String cty;
    /**
     * 上一窗口的页面停留时间
     */
    public int pst;
    /**
     * 时区
     */
    public String tmz;

    public DataAccessEvent(Context context, TrackInfo trackInfo, String openPageName, String currentPageName,
                           String pageTag, boolean isInTop, String previousPageTag, String timeZone) {
        super(context, trackInfo);
        // Numbers page views through the counter shared with OtherEvent, so page views and custom
        // events draw from one sequence within the process.
        sc = ++sSessionCount;
        opn = openPageName;
        pn = currentPageName;
        ct = getCurrentDate();
        tag = pageTag;
        cn = NetworkUtils.getNetworkType(context);
        itu = isInTop ? 1 : 0;
        pv = previousPageTag;
        LocationInfo info = LocationProvider.getCachedLocation();
        // Without a cached location, cty stays null; this class and OtherEvent pass true to
        // getCity, while the startup and error events pass false.
        if (info != null) {
            cty = info.getCity(context,true);
        }
        tmz = timeZone;
    }

    @Override
    protected String getSuffix() {
        return "/SDKPageViewData";
    }
}
