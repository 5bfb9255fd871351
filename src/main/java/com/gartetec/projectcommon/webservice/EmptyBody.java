package com.gartetec.projectcommon.webservice;

/**
 * 没有参数的请求体，或没有内容的返回体
 */
public class EmptyBody {
}
