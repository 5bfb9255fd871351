/*
 * Keeps the request JSON that was sent and the raw response text of a successful call. It parses
 * either one on demand into Request<T> or Response<T> by building the parameterized type from the
 * given body class.
 */
package com.gartetec.projectcommon.webservice.threadtask;

import android.content.Context;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.request.Request;
import com.gartetec.projectcommon.webservice.response.Response;

import java.lang.reflect.ParameterizedType;

/**
 * http请求成功时的返回信息；包括 转换后的 ReqBody，ResJson
 */
public class SuccessContent {

    private String request;
    private String response;

    public SuccessContent(String reqBodyJson, String resultJson) {
        this.request = reqBodyJson;
        this.response = resultJson;
    }

    public <T> Request<T> getRequest(Class<T> cls) {
        // buildType combines Request with cls so that the body field is read as cls.
        ParameterizedType resModelType = JsonUtils.buildType(Request.class, cls);
        return JsonUtils.fromJson(this.request, resModelType);
    }

    public String getRequest() {
        return request;
    }

    public <T> Response<T> getResponse(Class<T> cls) {
        ParameterizedType resModelType = JsonUtils.buildType(Response.class, cls);
        return JsonUtils.fromJson(this.response, resModelType);
    }

    public String getResponse() {
        return response;
    }

    /**
     * Parses the response with cls as the body type only to read the header's rspDesc for the
     * toast.
     */
    public void toastSuccess(Context context, Class cls) {
        ToastUtils.show(context, getResponse(cls).getHeader().getRspDesc());
    }

}
