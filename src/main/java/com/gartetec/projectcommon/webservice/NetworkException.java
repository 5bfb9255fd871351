package com.gartetec.projectcommon.webservice;

/**
 * HttpTask在debug版本中遇到缺失的参数时抛出
 */
public class NetworkException extends RuntimeException {

    public NetworkException(String message) {
        super(message);
    }
}
