/*
 * Wraps the Tencent SDK for QQ login. The constructor builds a Tencent instance from the app id
 * and the application context, and login starts authorization with scope "all", reporting the
 * outcome to the listener given at construction.
 */
package com.gartetec.projectcommon.thirdpartylogin.qq;

import android.app.Activity;

import com.gartetec.projectcommon.thirdpartylogin.ThirdPartyLogin;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ第三方登录
 */
public class QqLogin extends ThirdPartyLogin {

    public QqLogin(Activity activity, String appId, IUiListener loginListener) {
        super(activity);
        this.loginListener = loginListener;
        this.tencent = Tencent.createInstance(appId, activity.getApplicationContext());
    }

    private Tencent tencent;
    private IUiListener loginListener;

    /**
     * 进行QQ登录
     */
    public void login() {
        tencent.login(activity, "all", loginListener);
    }

}
