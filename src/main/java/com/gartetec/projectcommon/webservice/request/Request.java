package com.gartetec.projectcommon.webservice.request;

import android.content.Context;

import com.gartetec.androidcommon.utils.DeviceUtils;
import com.gartetec.projectcommon.datetime.BeijingDateFormat;

import java.util.Date;
import java.util.Locale;

/**
 * HttpTask发出的请求：{"header":{serviceName, version, reqTime, deviceId}, "body":{...}}
 */
public class Request<T> {

    private ReqHeader header;
    private T body;

    public Request(Context context, String version, String serviceName, T body) {
        header = new ReqHeader();
        header.serviceName = serviceName;
        header.version = version;
        header.reqTime = new BeijingDateFormat("yyyy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE).format(new Date());
        header.deviceId = DeviceUtils.getDeviceId(context);
        this.body = body;
    }

    public static class ReqHeader {
        /** 接口服务名 */
        public String serviceName;
        /** app版本号 */
        public String version;
        /** 请求时间，北京时间 yyyy-MM-dd HH:mm:ss */
        public String reqTime;
        /** 设备ID */
        public String deviceId;
    }
}
