/*
 * Common base for tracking events. The constructor copies the keys, version, resource id and user
 * id from a TrackInfo and adds the device id and a fresh random session id. Subclasses add their
 * own fields and supply the path suffix that getURL appends to the fixed server address.
 */
package com.gartetec.projectcommon.track.event;

import android.content.Context;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.projectcommon.datetime.BeijingDateFormat;
import com.gartetec.projectcommon.track.TrackInfo;

import java.util.Date;
import java.util.Locale;

public abstract class BaseEvent {
    /**
     * 应用的唯一 ID
     */
    public int ak;
    /**
     * secret key
     */
    public int sk;
    /**
     * 渠道 ID
     */
    public int ck;
    /**
     * 平台
     */
    public int os = 1;
    /**
     * 应用版本号
     */
    public String av;
    /**
     * 设备 ID
     */
    public String did;
    /**
     * app 的资源 ID
     */
    public String rid;
    /**
     * session id. 标识本次访问的窗口
     */
    public String sid;
    /**
     * 用户唯一标识
     */
    public String uid;
    private static final String SERVER_HOST = "http://tracklog.example/wireless/Trajectory/1";
    /**
     * Static, so one counter is shared by every subclass; DataAccessEvent and OtherEvent
     * pre-increment it, so the first such event gets number 1.
     */
    protected static int sSessionCount = 0;

    public BaseEvent(Context context, TrackInfo trackInfo) {
        ak = trackInfo.appKey;
        sk = trackInfo.secretKey;
        ck = trackInfo.channelKey;
        av = trackInfo.appVersion;
        did = DeviceUtils.getDeviceId(context);
        rid = trackInfo.resourceId;
        sid = generateSession();
        uid = trackInfo.userId;
        os = 1; // android:1
    }

    protected String generateSession() {
        // Scales a random double in [0, 1) by Integer.MAX_VALUE and rounds it; for example, 0.5
        // gives 1073741824. Each event constructor calls this, so every event gets its own sid.
        return String.valueOf(Math.round(Math.random() * Integer.MAX_VALUE));
    }

    protected abstract String getSuffix();

    protected String getCurrentDate() {
        Date currentDate = new Date();
        BeijingDateFormat dateFormat = new BeijingDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
        return dateFormat.format(currentDate);
    }

    public String getURL() {
        return SERVER_HOST + getSuffix();
    }

}
