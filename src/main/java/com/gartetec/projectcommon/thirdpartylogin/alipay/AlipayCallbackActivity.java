/*
 * Reads the authCode query parameter from the URI this screen was started with, reports it on the
 * default EventBus as a LoginResultEvent, then finishes at once.
 */
package com.gartetec.projectcommon.thirdpartylogin.alipay;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.gartetec.projectcommon.thirdpartylogin.LoginResultEvent;

import de.greenrobot.event.EventBus;

/**
 * 支付宝授权回调页面，从回调地址中获取authCode
 */
public class AlipayCallbackActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        String authCode = uri.getQueryParameter("authCode");
        // If the code is absent or empty, the second argument is 3 with an empty payload;
        // otherwise it is 0 with the code itself, and the first argument is 3 in both cases.
        if (TextUtils.isEmpty(authCode)) {
            EventBus.getDefault().post(new LoginResultEvent(3, 3, ""));
        }else {
            EventBus.getDefault().post(new LoginResultEvent(3, 0, authCode));
        }

        finish();
    }
}
