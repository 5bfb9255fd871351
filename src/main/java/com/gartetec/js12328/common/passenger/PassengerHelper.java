/*
 * Static entry points for other screens: one reads the passenger result a list screen returns, and
 * one starts a background passenger count.
 */
package com.gartetec.js12328.common.passenger;

import android.app.Activity;
import android.content.Intent;

import com.gartetec.js12328.common.CbdApplication;
import com.gartetec.js12328.webservice.linkerhandler.GetLinkerInfos;

/**
 * 乘客信息辅助类
 */
public class PassengerHelper {
    /**
     * 获取{@link PassengerResult}数据
     */
    public static PassengerResult getResult(Intent intent) {
        // Returns null when there is no intent or it carries no extras, so callers must check
        // before reading passengers.
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        return (PassengerResult) intent.getSerializableExtra("activityResult");
    }

    /**
     * 统计乘客数
     */
    public static void countPassengers(Activity activity, PassengerCountCallback callback) {
        GetLinkerInfos.ReqBody reqBody = new GetLinkerInfos.ReqBody();
        // The member id sent is the application's authorize code for this activity.
        reqBody.memberId = CbdApplication.getAuthorizeCode(activity);

        PassengerCountTask task = new PassengerCountTask(activity, new GetLinkerInfos(activity.getApplicationContext()),
                reqBody, callback, activity);
        task.startRequest();
    }
}
