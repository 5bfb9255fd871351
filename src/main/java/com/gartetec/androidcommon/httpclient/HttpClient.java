/*
 * Wraps HttpURLConnection in two steps that are called in order. openConnection sets method,
 * timeouts, caching and headers from a BaseRequest without connecting. getResponseStream then
 * writes any PostRequest body, checks the status and returns the response stream. Neither method
 * closes the stream or disconnects, so that stays with the caller.
 */
package com.gartetec.androidcommon.httpclient;

import android.text.TextUtils;

import com.gartetec.androidcommon.httpclient.body.HttpBody;
import com.gartetec.androidcommon.httpclient.request.BaseRequest;
import com.gartetec.androidcommon.httpclient.request.PostRequest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 基于{@link HttpURLConnection}的HTTP客户端
 */
public class HttpClient {

    /**
     * 按请求的地址、超时、Cookie、Referer打开连接；请求参数作为请求头发送
     */
    public HttpURLConnection openConnection(BaseRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        // This only configures the connection; network traffic starts in getResponseStream.
        connection.setRequestMethod(request.getMethod());
        connection.setConnectTimeout(request.getConnectTimeout());
        connection.setReadTimeout(request.getReadTimeout());
        connection.setUseCaches(request.isUseCache());
        connection.setRequestProperty("Accept-Charset", request.getCharset());
        // The no-cache header asks caches on the path to revalidate rather than serve a stored
        // response.
        if (request.isForceRefresh()) {
            connection.setRequestProperty("Cache-Control", "no-cache");
        }
        if (!TextUtils.isEmpty(request.getCookie())) {
            connection.setRequestProperty("Cookie", request.getCookie());
        }
        if (!TextUtils.isEmpty(request.getReferer())) {
            connection.setRequestProperty("Referer", request.getReferer());
        }
        // Each param becomes a header and is set last, so a param named like an earlier header,
        // such as Cookie, replaces it.
        for (Map.Entry<String, String> param : request.getParams().entrySet()) {
            connection.setRequestProperty(param.getKey(), param.getValue());
        }
        return connection;
    }

    /**
     * 发送请求体（POST），返回应答的数据流；应答码不是2xx时抛出IOException
     */
    public InputStream getResponseStream(BaseRequest request, HttpURLConnection connection)
            throws IOException {
        if (request instanceof PostRequest && ((PostRequest) request).getHttpBody() != null) {
            HttpBody body = ((PostRequest) request).getHttpBody();
            // Output and the streaming mode are set before getOutputStream, because opening that
            // stream commits the request.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.getContentType());
            // Fixed-length mode sends Content-Length first and streams the body without buffering
            // all of it in memory.
            connection.setFixedLengthStreamingMode(body.getContentLength());
            OutputStream out = connection.getOutputStream();
            try {
                body.writeTo(out);
            } finally {
                out.close();
            }
        }
        int code = connection.getResponseCode();
        // Any status outside 200-299 throws; a 404 gives a message like "HTTP 404 Not Found".
        if (code < 200 || code >= 300) {
            throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
        }
        return connection.getInputStream();
    }
}
