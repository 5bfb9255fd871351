package com.gartetec.projectcommon.webservice;

/**
 * http请求错误类型
 */
public enum ErrorType {
    /** 网络不可用或连接失败 */
    NETWORK_ERROR,
    /** 服务端返回的rspCode不是"0000" */
    LOGIC_ERROR,
    /** 返回的内容无法解析 */
    JSON_ERROR
}
