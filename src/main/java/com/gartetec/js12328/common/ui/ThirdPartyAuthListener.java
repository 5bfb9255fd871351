/*
 * Base callback for the Tencent SDK's IUiListener used by the login screen: failures and
 * cancellations become toasts, and a non-empty JSON reply is handed to onJsonComplete, which does
 * nothing here and is overridden by subclasses such as LoginOpenIdListener.
 */
package com.gartetec.js12328.common.ui;

import com.gartetec.androidcommon.ui.ToastUtils;
import com.gartetec.js12328.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 第三方登录授权返回监听器
 *
 */
public class ThirdPartyAuthListener implements IUiListener {

    final LoginActivity mActivity;

    public ThirdPartyAuthListener(LoginActivity activity) {
        mActivity = activity;
    }

    /**
     * 授权成功后返回的json数据，子类视情况进行重写
     *
     * @param response JSONObject类型数据
     */
    protected void onJsonComplete(JSONObject response) {

    }

    @Override
    public void onComplete(Object response) {
        // A null reply and an empty JSON object show the same message; onCancel uses a different
        // one.
        if (null == response) {
            ToastUtils.show(mActivity, R.string.third_party_login_send_auth_result_cancel);
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse && jsonResponse.length() == 0) {
            ToastUtils.show(mActivity, R.string.third_party_login_send_auth_result_cancel);
            return;
        }
        // Reached only with a non-null reply that has at least one key.
        onJsonComplete((JSONObject) response);
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.show(mActivity, R.string.third_party_login_auth_failed);
    }

    @Override
    public void onCancel() {
        ToastUtils.show(mActivity, R.string.third_party_login_send_auth_result_denied);
    }
}
