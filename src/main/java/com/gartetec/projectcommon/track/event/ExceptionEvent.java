/*
 * Error-report event. Besides the base identifiers, it gathers device maker and model, screen
 * size, network type, current time and cached city, then stores the page name together with the
 * error type and message, and it is sent to the error-data suffix.
 */
package com.gartetec.projectcommon.track.event;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.projectcommon.location.LocationInfo;
import com.gartetec.projectcommon.location.LocationProvider;
import com.gartetec.projectcommon.track.TrackInfo;

/**
 * 异常日志统计
 */
public class ExceptionEvent extends BaseEvent {

    /**
     * 1表示手机属性
     */
    public int or;
    /**
     * 终端品牌
     */
    public final String df;
    /**
     * 终端型号
     */
    public final String dn;
    /**
     * 屏幕分辨率
     */
    public String dr;
    /**
     * 当前的网络类型
     */
    public String cn;
    /**
     * current time
     */
    public String ct;
    /**
     * 当前页面对应的城市名（获取 LocationInfo）
     */
    public String cty;
    /**
     * 1:表示获取当前定位  0:没有当前定位
     */
    public int icc;
    /**
     * 错误对应的当前页面
     */
    public String pn;
    /**
     * 异常类型
     */
    public String etp;
    /**
     * 异常内容
     */
    public String emsg;

    public ExceptionEvent(Context context, TrackInfo trackInfo, String openPageName, String errorType,
                          String errorMessage) {
        super(context, trackInfo);
        // or is 1 when DeviceUtils reports a real device and 0 otherwise.
        or = DeviceUtils.isRealDevice() ? 1 : 0;
        df = Build.MANUFACTURER;
        dn = Build.MODEL;
        // Screen size comes from the default display's metrics and is written width first; for
        // example, 1080 by 1920 pixels gives "1080x1920".
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        dr = (dm.widthPixels) + "x" + dm.heightPixels;
        cn = NetworkUtils.getNetworkType(context);
        ct = getCurrentDate();
        LocationInfo info = LocationProvider.getCachedLocation();
        // When no location is cached, icc stays 0 and cty stays null, so icc marks whether cty was
        // filled.
        if (info != null) {
            cty = info.getCity(context,false);
            icc = 1;
        }
        pn = openPageName;
        // A null error type or message becomes an empty string, so etp and emsg are never null.
        etp = (errorType == null) ? "" : errorType;
        emsg = (errorMessage == null) ? "" : errorMessage;
    }

    @Override
    protected String getSuffix() {
        return "/SDKErrorData";
    }
}
