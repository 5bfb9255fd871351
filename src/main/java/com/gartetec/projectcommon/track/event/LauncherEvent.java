/*
 * App-start event that takes a snapshot of the device: maker, model, screen size, Wi-Fi MAC,
 * device id, network type, IP, subscriber id, start type, cached location details, current time
 * and a caller-given precision string. It is sent to the start-data suffix. The Apple-only
 * identifiers are fixed empty strings here.
 */
package com.gartetec.projectcommon.track.event;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.projectcommon.location.LocationInfo;
import com.gartetec.projectcommon.location.LocationProvider;
import com.gartetec.projectcommon.track.TrackInfo;

/**
 * app 启动
 */
public class LauncherEvent extends BaseEvent {

    /**
     * 1表示手机属性
     */
    public int or;
    /**
     * 终端品牌 Build.MANUFACTURER
     */
    public String df;
    /**
     * 终端型号 Build.MODEL
     */
    public String dn;

    /**
     * IDFA，苹果广告标识符，仅限苹果设备使用
     */
    public final String idfa = "";
    /**
     * idfv
     * 仅限苹果设备使用
     */
    public final String idfv = "";
    /**
     * dt,用于表明设备类型,仅限苹果设备
     */
    public final String dt = "";
    /**
     * 屏幕分辨率
     */
    public String dr;
    /**
     * 本机的mac地址 :android wifi
     */
    public String mc;
    /**
     * 设备 ID
     */
    public String im;
    /**
     * 当前的网络类型
     */
    public String cn;
    /**
     * 客户端获取的IP
     */
    public String ip;
    /**
     * 手机 IMSI
     */
    public String cr;
    /**
     * 启动方式
     */
    public int st;
    /**
     * 本次定位的经度
     */
    public double lon;
    /**
     * 本次定位的纬度
     */
    public double lat;
    /**
     * 当前页面对应的城市名(获取 LocationInfo)
     */
    public String cty;
    /**
     * 当前页面对应的省份名
     */
    public String prv;
    /**
     * 当前时间
     */
    public String ct;
    /**
     * 精确度
     */
    public String xt;
    /**
     * 1:表示获取当前定位  0:没有定位信息（默认）
     */
    public int icc;
    /**
     * 移动运营商编号
     */
    public String opid;
    /**
     * 移动运营商名称
     */
    public String mt;
    /**
     * 上一城市的中文名
     */
    public String coty;

    public LauncherEvent(Context context, TrackInfo trackInfo, int startType, String precision) {
        super(context, trackInfo);
        or = DeviceUtils.isRealDevice() ? 1:0;
        df = Build.MANUFACTURER;
        dn = Build.MODEL;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Width then height in pixels, for example "720x1280", built the same way as in the error
        // event.
        dr = (dm.widthPixels) + "x" + dm.heightPixels;
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // A null WifiInfo yields an empty MAC rather than null; otherwise the address is passed
        // through exactly as returned.
        mc = (info == null) ? "" : info.getMacAddress();
        // im repeats the device id that the base constructor already stored in did.
        im = DeviceUtils.getDeviceId(context);
        cn = NetworkUtils.getNetworkType(context);
        ip = NetworkUtils.getIpAddress(context);
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi;
        // getSubscriberId throws SecurityException when the phone-state permission is not granted;
        // that case is recorded as an empty string instead of failing the event.
        try {
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            imsi = "";
        }
        cr = imsi;
        st = startType;
        LocationInfo location = LocationProvider.getCachedLocation();
        // With no cached location, lon and lat stay 0.0, cty and prv stay null and icc stays 0, so
        // icc, not the coordinates, shows whether a position was present.
        if (location != null) {
            lon = location.getLongitude();
            lat = location.getLatitude();
            cty = location.getCity(context,false);
            prv = location.getProvince();
            icc = 1;
        }
        ct = getCurrentDate();
        // The precision is stored unchanged; this class does not derive it.
        xt = precision;
    }

    @Override
    protected String getSuffix() {
        return "/SDKStartData";
    }
}
