/*
 * Starts WeChat authorization. The constructor reads the WeChat app id from AppConfig, creates an
 * IWXAPI bound to the activity and registers the app with it. Login then either shows a
 * not-installed warning toast or sends a SendAuth request.
 */
package com.gartetec.projectcommon.thirdpartylogin.wechat;

import android.app.Activity;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.AppConfig;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.thirdpartylogin.ThirdPartyLogin;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeChatLogin extends ThirdPartyLogin {
    private IWXAPI api;

    /*WXAPIFactory 类 获取IWXAPI的实例；
    调用 IWXAPI 的 registerApp 方法将app注册到微信*/
    public WeChatLogin(Activity activity) {
        super(activity);
        String appId = AppConfig.getInstance(activity).getWeChatAppId();
        api = WXAPIFactory.createWXAPI(this.activity, appId);
        api.registerApp(appId);

    }

    public void login() {
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(activity, StringIds.third_login_we_chat_not_installed_warning);
        } else {
            // 构造一个Req
            SendAuth.Req req = new SendAuth.Req();
            // Scope and state are fixed strings, so every login request asks for the user-info
            // scope and carries the same state value.
            req.scope = "snsapi_userinfo";
            req.state = "CBD_WEICHAT_LOGIN";

            // 调用api接口，发送数据到微信
            if (api != null) {
                api.sendReq(req);
            }

        }
    }
}
