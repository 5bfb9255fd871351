/*
 * Handles the QQ login button: with no network it toasts and stops; otherwise it starts a QqLogin
 * built with the app's encryption IV and the activity's mQQListener, so unlike the Alipay and
 * WeChat buttons a listener is handed over here.
 */
package com.gartetec.js12328.common.ui;

import android.view.View;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.androidcommon.utils.NetworkUtils;
import com.gartetec.js12328.R;
import com.gartetec.js12328.common.config.AppConfig;
import com.gartetec.projectcommon.thirdpartylogin.qq.QqLogin;

class QqLoginClickListener implements View.OnClickListener {

    final LoginActivity mActivity;

    QqLoginClickListener(LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(mActivity)) {
            ToastUtils.show(mActivity, R.string.web_service_network_is_not_available);
            return;
        }
        new QqLogin(mActivity, AppConfig.getEncryptionIv(), mActivity.mQQListener).login();
    }
}
