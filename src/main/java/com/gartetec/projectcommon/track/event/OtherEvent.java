/*
 * Custom analytics event carrying a category, action, label and caller-supplied JSON value string.
 * It also records the page tag and name, current time, network type and cached city, and it is
 * sent to the event-list suffix.
 */
package com.gartetec.projectcommon.track.event;

import android.content.Context;

import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.projectcommon.location.LocationInfo;
import com.gartetec.projectcommon.location.LocationProvider;
import com.gartetec.projectcommon.track.TrackInfo;

/**
 * 自定义事件
 */
public class OtherEvent extends BaseEvent {
    /**
     * 本次窗口ID,每打开一次页面，即+1
     */
    public int sc;
    /**
     * current time
     */
    public String ct;
    /**
     * 当前页面标识
     */
    public String tag;
    /**
     * category，事件分类
     */
    public String cg;
    /**
     * action,事件操作
     */
    public String act;
    /**
     * label,事件标签
     */
    public String lb;
    /**
     * value
     */
    public String vl;
    /**
     * 本次的网络制式
     */
    public String cn;
    /**
     * 当前页面对应的城市名(获取 LocationInfo)
     */
    public String cty;
    /**
     * 当前页面名称
     */
    public String pn;

    public OtherEvent(Context context, TrackInfo trackInfo, String pageTag, String category, String action, String label,
                      String jsonValue, String pageName) {
        super(context, trackInfo);
        // Takes the next number from the counter shared with DataAccessEvent; for example, in a
        // fresh process, a page view followed by this event get 1 and 2.
        sc = ++sSessionCount;
        ct = getCurrentDate();
        tag = pageTag;
        cg = category;
        act = action;
        lb = label;
        // The JSON value is stored as given and is not parsed or checked here.
        vl = jsonValue;
        pn = pageName;
        LocationInfo info = LocationProvider.getCachedLocation();
        if (info != null) {
            cty =  info.getCity(context,true);
        }
        cn = NetworkUtils.getNetworkType(context);
    }

    @Override
    protected String getSuffix() {
        return "/SDKSaveEventListData";
    }
}
