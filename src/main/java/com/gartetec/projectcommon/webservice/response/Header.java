/*
 * Holds the header of a service response (code, description and type) and prints itself as JSON
 * through JsonUtils in toString.
 */
package com.gartetec.projectcommon.webservice.response;

import com.gartetec.projectcommon.webservice.JsonUtils;

public class Header {

    /** 端業務返回的編碼 */
    private String rspCode;
    /** 端業務返回的描述 */
    private String rspDesc;
    /** 端业务返回的类型 */
    private String rspType;

    public String getRspCode() {
        return rspCode;
    }

    public String getRspDesc() {
        return rspDesc;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
