/*
 * Entry point for the live chat button. It requests the dictionary value holding the chat URL and
 * wires a LiveChatClickHandler to receive it, which shows the view and binds the click.
 */
package com.gartetec.js12328.common;

import android.view.View;

import com.gartetec.js12328.webservice.commonhandler.GetDictionaryValue;
import com.gartetec.projectcommon.BaseActivity;

/**
 * 在线客服 专用的
 */
public class LiveChatLauncher {

    /**
     * @param baseActivity 网络和页面处理
     * @param liveChatView 在线客服专用的视图
     */
    public static void launchLiveChat(BaseActivity baseActivity, View liveChatView) {
        requestLiveChatUrl(baseActivity, new LiveChatClickHandler(liveChatView, baseActivity));
    }

    private static void requestLiveChatUrl(BaseActivity activity, ValueCallback callback) {
        GetDictionaryValue.ReqBody reqBody = new GetDictionaryValue.ReqBody();
        // This is the dictionary key looked up on the server for the chat URL.
        reqBody.code = "AppLiveChatUrl";
        new DictionaryValueTask(activity, new GetDictionaryValue(activity), reqBody, callback).startRequest();
    }

}
