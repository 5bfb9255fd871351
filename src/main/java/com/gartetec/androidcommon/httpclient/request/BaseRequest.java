/*
 * Holds the settings shared by HTTP requests: URL, parameters, charset, referer, cookie, timeouts
 * and cache flags. Subclasses supply the method name and the body text.
 */
package com.gartetec.androidcommon.httpclient.request;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Http请求
 *
 */
public abstract class BaseRequest {
	protected Map<String, String> params;
	protected String url;
	private String charset;
	private String referer;
	private String cookie;
	/**
	 * Both timeouts default to 40000 until their setters change them.
	 */
	private int connectTimeout = 40000;
	private int readTimeout = 40000;
	/**
	 * cacheable starts true, while useCache and forceRefresh start false.
	 */
	protected boolean cacheable = true;
	private boolean useCache = false;
	private boolean forceRefresh = false;

	public BaseRequest(String url) {
		// The charset defaults to the name of the JVM's default charset.
		this.charset = Charset.defaultCharset().name();
		this.url = url;
		params = new HashMap<String, String>();
	}

	public String getUrl() {
		return url;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	/**
	 * Backed by a HashMap, so adding a key that already exists replaces its value, and the order
	 * of parameters is not kept.
	 */
	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public abstract String getMethod();

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	/**
	 * 获得请求body体
	 */
	public abstract String getBody();

	public String getCharset() {
		return charset;
	}

	public String getReferer() {
		return referer;
	}

	public String getCookie() {
		return cookie;
	}

	public boolean isUseCache() {
		return useCache;
	}

	public boolean isForceRefresh() {
		return forceRefresh;
	}

	/**
	 * Returns the live map, so changes made through it change this request's parameters.
	 */
	public Map<String, String> getParams() {
		return params;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

}
