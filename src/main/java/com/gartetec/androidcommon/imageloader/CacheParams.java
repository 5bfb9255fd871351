/*
 * Holds image cache settings: a named directory under the app cache dir, a fixed 10 MB disk limit,
 * and a memory limit in KB. For example, a 256 MB heap gives 262144 KB / 8 = 32768 KB.
 */
package com.gartetec.androidcommon.imageloader;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存的参数
 */
public class CacheParams {

    /** 磁盘缓存目录：应用缓存目录下的子目录 */
    final File diskCacheDir;
    /** 磁盘缓存大小，10MB */
    final long diskCacheSize = 10 * 1024 * 1024;
    /** 内存缓存大小（KB），可用内存的1/8 */
    final int memCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);

    public CacheParams(Context context, String cacheDir) {
        diskCacheDir = new File(context.getCacheDir(), cacheDir);
    }
}
