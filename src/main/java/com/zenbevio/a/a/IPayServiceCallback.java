package com.zenbevio.a.a;

import android.os.Bundle;

/**
 * 支付服务的回调：由调用方的 Activity 打开支付页面
 */
public interface IPayServiceCallback {

    void startActivity(String packageName, String className, Bundle extras);

}
