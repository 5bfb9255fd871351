/*
 * Asks the server for the user's saved passengers and reports only their number through
 * PassengerCountCallback. The callback gets 0 for a logic error or for an empty or null list, and
 * the list size otherwise. A network error shows a toast instead.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Context;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;
import com.gartetec.projectcommon.webservice.ErrorType;
import com.gartetec.projectcommon.webservice.WebService;
import com.gartetec.projectcommon.webservice.threadtask.ErrorContent;
import com.gartetec.projectcommon.webservice.threadtask.HttpTask;
import com.gartetec.projectcommon.webservice.threadtask.SuccessContent;

final class PassengerCountTask extends HttpTask {

    final PassengerCountCallback callback;
    final Activity activity;

    PassengerCountTask(Context context, WebService webService, Object requestBody,
            PassengerCountCallback callback, Activity activity) {
        super(context, webService, requestBody);
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    protected void onError(ErrorContent content) {
        super.onError(content, false);
        // Other error types trigger neither the callback nor a toast, so a caller cannot count on
        // always being called back.
        if (content.getErrorType() == ErrorType.LOGIC_ERROR) {
            // 用户没有常用乘客
            callback.onCountLoaded(0);
        } else if (content.getErrorType() == ErrorType.NETWORK_ERROR) {
            // 无网络
            ToastUtils.show(activity, R.string.web_service_network_is_not_available);
        }

    }

    @Override
    protected void onSuccess(SuccessContent content) {
        super.onSuccess(content);
        GetLinkerInfos.ResBody body = content.getResponse(GetLinkerInfos.ResBody.class).getBody();

        if (body.linkerList == null || body.linkerList.size() <= 0) {
            callback.onCountLoaded(0);
        } else {
            // For example, a reply with three linkers gives onCountLoaded(3).
            callback.onCountLoaded(body.linkerList.size());
        }
    }
}
