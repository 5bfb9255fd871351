/*
 * Request task for the server time: the superclass handles the reply first, then a non-empty
 * serverTime string is parsed and passed to the callback. Errors are left to HttpTask's default
 * handling and never reach the callback.
 */
package com.gartetec.js12328.common;

import android.text.TextUtils;

import com.gartetec.js12328.webservice.commonhandler.GetServerTime;
import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.datetime.DateTimeUtils;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

import java.util.Date;

final class ServerTimeTask extends HttpTask {
    final ServerTimeCallback callback;

    ServerTimeTask(BaseActivity activity, WebService service, Object reqBody, ServerTimeCallback callBack) {
        super(activity, service, reqBody);
        this.callback = callBack;
    }

    @Override
    protected void onSuccess(SuccessContent successContent) {
        super.onSuccess(successContent);
        GetServerTime.ResBody response = successContent.getResponse(
                GetServerTime.ResBody.class).getBody();
        String serverTimeStr = response.serverTime;
        // An empty or missing time means no callback at all.
        if(!TextUtils.isEmpty(serverTimeStr)) {
            // The parsed value is passed on without a null check.
            Date serverTime = DateTimeUtils.parseDateTime(serverTimeStr);
            callback.onServerTime(serverTime);
        }
    }
}
