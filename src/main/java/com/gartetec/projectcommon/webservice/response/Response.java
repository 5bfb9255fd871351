/*
 * Generic envelope of a service response that pairs a typed body with its Header, and renders
 * itself as JSON in toString.
 */
package com.gartetec.projectcommon.webservice.response;

import com.gartetec.projectcommon.webservice.JsonUtils;

public class Response<T> {

    private T body;
    private Header header;

    public T getBody() {
        return body;
    }

    public Header getHeader() {
        return header;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }

}
