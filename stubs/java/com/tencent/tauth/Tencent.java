/*
 * Stand-in for QQ's SDK (com.tencent.tauth): sign-in with QQ is not rebuilt. login answers as a
 * user who cancels would, so the caller's cancel path runs.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }
}
