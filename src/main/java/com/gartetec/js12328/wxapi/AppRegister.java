/*
 * A broadcast receiver that, on each broadcast it receives, creates a WeChat API object and
 * registers the app under the key from AppConfig.
 */
package com.gartetec.js12328.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gartetec.js12328.common.config.AppConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 注册应用到微信
 */
public class AppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The app id is passed as null here and is supplied instead by the registerApp call below.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);

        wxapi.registerApp(AppConfig.getEncryptionKey());
    }
}
