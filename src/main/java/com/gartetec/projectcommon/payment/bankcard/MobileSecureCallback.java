/*
 * Lets the payment service open a screen by package and class name, launching it from the payer's
 * activity with the extras the service supplies.
 */
package com.gartetec.projectcommon.payment.bankcard;

import android.content.Intent;
import android.os.Bundle;

/**
 * 支付服务的回调：由发起支付的 Activity 打开支付服务要求的页面
 */
class MobileSecureCallback implements com.zenbevio.a.a.IPayServiceCallback {

    final MobileSecurePayer payer;

    MobileSecureCallback(MobileSecurePayer payer) {
        this.payer = payer;
    }

    @Override
    public void startActivity(String packageName, String className, Bundle extras) {
        Intent intent = new Intent();
        intent.setClassName(packageName, className);
        intent.putExtras(extras);
        // The launch goes through payer.activity, so it happens in the activity that started the
        // payment.
        payer.activity.startActivity(intent);
    }
}
