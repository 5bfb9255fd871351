/*
 * Stand-in for Alipay's SDK (com.alipay.sdk): sign-in with Alipay is not rebuilt. auth answers as
 * a user who backs out of the Alipay app would: the redirect is never called.
 */
package com.alipay.sdk.auth;

import android.app.Activity;

public class AlipaySDK {

    public static void auth(Activity activity, APAuthInfo info) {
    }
}
