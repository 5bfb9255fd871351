/*
 * Stand-in for WeChat's SDK (com.tencent.mm.sdk), which can't be had here: the called members only.
 * There is no WeChat app on this device, so the answers are those of a phone without it.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
