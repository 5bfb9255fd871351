/*
 * Carries a failed request's outcome from HttpTask to its error callbacks. It holds the ErrorType,
 * the server Header when the reply had a failure code, the raw response text set afterwards, and
 * an optional JSON error body that is parsed only on request.
 */
package com.gartetec.projectcommon.webservice.threadtask;

import android.text.TextUtils;

import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.JsonUtils;
import com.gartetec.projectcommon.webservice.response.Header;

/**
 * http请求错误信息，包括 ErrorType、ErrorBody、ErrorBodyJson
 */
public class ErrorContent {

    // http Error 类型
    private ErrorType errorType;
    private Header header;
    private String errorBodyJson;
    // 原始的resultJson
    private String originalResponse;

    public ErrorContent(ErrorType errorType, String errorBodyJson, Header header) {
        this.errorType = errorType;
        this.errorBodyJson = errorBodyJson;
        this.header = header;
    }

    public <T> T getErrorBody(Class<T> cls) {
        // Returns null for a null or empty body, as with the empty string HttpTask passes;
        // otherwise it parses the text into the requested class.
        return TextUtils.isEmpty(errorBodyJson) ? null : JsonUtils.fromJson(errorBodyJson, cls);
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public Header getHeader() {
        return header;
    }

    public String getOriginalResponse() {
        return originalResponse;
    }

    public void setOriginalResponse(String originalResponse) {
        this.originalResponse = originalResponse;
    }
}
