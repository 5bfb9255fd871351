/*
 * Request task for a dictionary value. On success it lets the superclass handle the reply first,
 * then hands a non-empty value to its ValueCallback.
 */
package com.gartetec.js12328.common;

import android.text.TextUtils;

import com.gartetec.js12328.webservice.commonhandler.GetDictionaryValue;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

/**
 * 通过code,value 配置表动态获取到的值
 */
final class DictionaryValueTask extends HttpTask {
    /**
     * It is not null-checked before use, so callers must pass a callback.
     */
    final ValueCallback callback;

    DictionaryValueTask(BaseActivity activity, WebService service, Object reqBody, ValueCallback callback) {
        super(activity, service, reqBody);
        this.callback = callback;
    }

    @Override
    protected void onError(ErrorContent errorContent) {
        super.onError(errorContent, false);
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        GetDictionaryValue.ResBody response = successContent.getResponse(GetDictionaryValue.ResBody.class).getBody();
        String value = response.value;
        // Null or empty values are dropped without calling back; with LiveChatClickHandler as the
        // callback, the view is then not made visible.
        if (!TextUtils.isEmpty(value)) {
            callback.onValue(value);
        }
    }
}
