/*
 * Installs Android's process-wide HttpResponseCache, so HttpURLConnections that have caching
 * enabled can reuse stored responses.
 */
package com.gartetec.androidcommon.httpclient.httpcache;

import android.net.http.HttpResponseCache;

import com.gartetec.androidcommon.utils.Logger;

import java.io.File;
import java.io.IOException;

/**
 * HttpURLConnection的响应缓存
 */
public class HttpCacheUtils {

    /**
     * 安装进程内所有HttpURLConnection共用的响应缓存
     *
     * @param maxSize 缓存大小，字节
     * @param cacheDir 缓存目录
     */
    public static void install(long maxSize, File cacheDir) {
        try {
            HttpResponseCache.install(cacheDir, maxSize);
        } catch (IOException e) {
            // A failure is logged and not rethrown, so the caller carries on.
            Logger.error("HttpCacheUtils", "install http cache - " + e);
        }
    }
}
