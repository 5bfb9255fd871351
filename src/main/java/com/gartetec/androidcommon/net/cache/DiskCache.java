/*
 * Downloads a URL over HttpURLConnection into a stream the caller supplies, reporting percent
 * progress when the server sends a length. It returns false instead of throwing, and its finally
 * block closes its own input and connection while leaving the output open.
 */
package com.gartetec.androidcommon.net.cache;

import com.gartetec.androidcommon.io.IoUtils;
import com.gartetec.androidcommon.net.LoadCallback;
import com.gartetec.androidcommon.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络上的数据写入磁盘缓存
 */
public class DiskCache {

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 30000;

    /**
     * 下载url的内容写入outputStream（不关闭该流），下载中通过callback报告进度
     *
     * @return 是否下载成功
     */
    public static boolean download(String url, OutputStream outputStream, LoadCallback callback) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Only 200 counts as success; any other code, including other 2xx codes, returns false
            // without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // -1 when the length is unknown, which turns off progress reports.
            int length = connection.getContentLength();
            in = connection.getInputStream();
            byte[] buffer = new byte[4096];
            long count = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, n);
                count += n;
                if (callback != null && length > 0) {
                    // count is long, so count*100 does not overflow; 3000 of 12000 bytes reports
                    // 25.
                    callback.onProgress((int) (count * 100 / length), url);
                }
            }
            // Flushed but not closed, because the caller owns the stream.
            outputStream.flush();
            return true;
        } catch (IOException e) {
            Logger.error("DiskCache", "download " + url + " - " + e);
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.disconnect(connection);
        }
    }
}
