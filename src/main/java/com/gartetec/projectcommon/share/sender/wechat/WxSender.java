/*
 * Builds WeChat share requests for its subclasses. The constructor creates the IWXAPI from the
 * configured app id and stores the media object. Callers set title and thumbData, then call a
 * subclass send. That send calls super.send for the install check, then buildRequest, and chooses
 * the target scene itself.
 */
package com.gartetec.projectcommon.share.sender.wechat;

import android.content.Context;

import com.gartetec.androidcommon.ui.ToastHelper;
import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.share.sender.ShareSender;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信分享通用类
 */
public abstract class WxSender extends ShareSender {

    protected IWXAPI api;

    protected WXMediaMessage.IMediaObject mediaObject;

    protected String title;

    protected String description;

    protected byte[] thumbData;

    protected String transactionPrefix;

    /**
     * Makes the request transaction id from the prefix plus the current milliseconds, e.g. prefix
     * "share" at 1700 ms gives "share1700"; a null prefix gives "1700".
     */
    protected String makeTransactionId(String prefix) {
        if (prefix == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return prefix + String.valueOf(System.currentTimeMillis());
        }
    }

    public WxSender(Context context, WXMediaMessage.IMediaObject mediaObject) {
        super(context);
        // 创建微信api实例
        api = WXAPIFactory.createWXAPI(context, AppConfig.getInstance(context).getWeChatAppId());
        this.mediaObject = mediaObject;
    }

    /**
     * Only shows a warning toast when WeChat is not installed; it returns nothing, so subclass
     * send code after super.send still runs.
     */
    public void send() {
        // 安全判断
        if (!api.isWXAppInstalled()) {
            // 并弹窗提示用户此应用需要微信支持
            ToastHelper.show(context, StringIds.payment_we_chat_not_installed_warning);
        }
    }

    /**
     * 构建发送给微信的请求
     */
    protected SendMessageToWX.Req buildRequest() {
        // Copies the current title, description and thumbData, so setters called after this point
        // do not affect the returned request; the scene is left for the caller to set.
        WXMediaMessage message = new WXMediaMessage(mediaObject);
        message.title = title;
        message.description = description;
        message.thumbData = thumbData;
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = makeTransactionId(transactionPrefix);
        req.message = message;
        return req;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }
}
