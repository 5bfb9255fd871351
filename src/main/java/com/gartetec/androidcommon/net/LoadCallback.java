package com.gartetec.androidcommon.net;

/**
 * 加载（下载）过程的回调
 */
public interface LoadCallback {

    /**
     * @param url 加载的地址
     */
    void onSuccess(String url);

    /**
     * @param progress 已完成的百分比，0-100
     */
    void onProgress(int progress, String url);

    void onError(String errorMessage, String url);
}
