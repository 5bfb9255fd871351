/*
 * Sends the built request to a WeChat chat session.
 */
package com.gartetec.projectcommon.share.sender.wechat;

import android.content.Context;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

/**
 * 微信分享到对话
 */
public class WxSessionSender extends WxSender{

    public WxSessionSender( Context context, WXMediaMessage.IMediaObject mediaObject) {
        super(context, mediaObject);
    }

    @Override
    public void send() {
        // Runs the install check first, then always builds and sends the request with the session
        // scene.
        super.send();
        SendMessageToWX.Req req = buildRequest();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

}
