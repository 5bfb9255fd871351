/*
 * Starts Alipay app authorization for a given app id. The login method first checks that the
 * Alipay package is installed, and if it is not, shows a toast and stops. Otherwise it hands
 * AlipaySDK.auth an APAuthInfo built from the app id, the fast-login type and a custom-scheme
 * redirect address.
 */
package com.gartetec.projectcommon.thirdpartylogin.alipay;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alipay.sdk.auth.APAuthInfo;
import com.alipay.sdk.auth.AlipaySDK;
import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.projectcommon.StringIds;
import com.gartetec.projectcommon.thirdpartylogin.ThirdPartyLogin;

/**
 * 支付宝登录
 * 以app授权的方式获取authCode
 */
public class AlipayLogin extends ThirdPartyLogin {

    private String appId;

    public AlipayLogin(Activity activity, String appId) {
        super(activity);
        this.appId = appId;
    }

    /**
     * 判断支付宝是否已安装
     */
    private boolean isAlipayInstalled() {
        // getPackageInfo throws NameNotFoundException when the package is absent, so the catch is
        // the normal not-installed path and yields false.
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.eg.android.AlipayGphone", 0);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void login() {
        if (!isAlipayInstalled()) {
            ToastUtils.show(activity, StringIds.third_login_aliPay_unInstalled);
            return;
        }

        APAuthInfo param = new APAuthInfo(appId, "WAP_FAST_LOGIN", "aliauthresult://com.gartetec.android.aliauth.callback:80");
        AlipaySDK.auth(activity, param);
    }

}
