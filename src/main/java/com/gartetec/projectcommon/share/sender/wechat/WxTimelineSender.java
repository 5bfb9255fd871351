/*
 * Sends the built request to the WeChat timeline, but only when the installed WeChat reports a
 * high enough API level.
 */
package com.gartetec.projectcommon.share.sender.wechat;

import android.content.Context;

import com.gartetec.androidcommon.ui.ToastHelper;
import com.gartetec.projectcommon.StringIds;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * 分享到朋友圈
 */
public class WxTimelineSender extends WxSender{

    public WxTimelineSender(Context context, WXMediaMessage.IMediaObject mediaObject) {
        super(context, mediaObject);
    }

    @Override
    public void send() {
        super.send();
        // Only a reported support value strictly above this fixed threshold goes on to send; equal
        // or lower values show the not-supported toast instead.
        boolean supportAPI = api.getWXAppSupportAPI() > 0x21020001;
        if (!supportAPI) {
            // 并弹窗提示用户此微信版本尚不支持微信朋友圈
            ToastHelper.show(context, StringIds.share_timeline_not_supported);
        } else {
            SendMessageToWX.Req req = buildRequest();
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
            api.sendReq(req);
        }
    }

}
