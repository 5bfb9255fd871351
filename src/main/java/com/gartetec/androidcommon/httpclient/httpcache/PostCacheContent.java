/*
 * Immutable pair of a cached POST response and the time it was stored, which lets a reader judge
 * the entry's age.
 */
package com.gartetec.androidcommon.httpclient.httpcache;

/**
 * {@link HttpPostCache}中保存的应答及其写入时间
 */
public class PostCacheContent {

    private String httpResponse;
    /** 写入时间，毫秒 */
    private long lastModifyDT;

    public PostCacheContent(String httpResponse, long lastModifyDT) {
        this.httpResponse = httpResponse;
        this.lastModifyDT = lastModifyDT;
    }

    public String getHttpResponse() {
        return httpResponse;
    }

    public long getLastModifyDT() {
        return lastModifyDT;
    }
}
