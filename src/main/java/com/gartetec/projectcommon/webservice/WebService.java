package com.gartetec.projectcommon.webservice;

import android.content.Context;

import java.io.File;

/**
 * 一个服务端接口：服务名、地址、版本、超时和缓存策略。HttpTask按它发出请求。
 * 地址是 getServerHost() 加上 getServiceURL()。
 */
public abstract class WebService {

    protected Context mContext;

    public WebService(Context context) {
        mContext = context;
    }

    /**
     * 请求头里的服务名，也是POST缓存的key
     */
    public abstract String getServiceName();

    /**
     * 服务器地址，如 http://host:port/path
     */
    public abstract String getServerHost();

    /**
     * 接口在服务器上的路径
     */
    public abstract String getServiceURL();

    /**
     * 请求头里的版本号
     */
    public abstract String getVersionNumber();

    public String getFullURL() {
        return getServerHost() + getServiceURL();
    }

    /**
     * 连接超时，毫秒
     */
    public int getConnectionTimeout() {
        return 30 * 1000;
    }

    /**
     * 读取超时，毫秒
     */
    public int getReadTimeout() {
        return 30 * 1000;
    }

    /**
     * "no-cache" 每次都访问网络；"only-if-cached, max-stale=N" 使用N秒内的缓存
     */
    public String getCacheControl() {
        return "no-cache";
    }

    public File getDiskCacheDir(Context context) {
        return new File(context.getCacheDir(), "httpPostCache");
    }

    public long getDiskCacheSize() {
        return 10L * 1024 * 1024;
    }
}
