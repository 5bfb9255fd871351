/*
 * Stand-in for Alipay's SDK (com.alipay.sdk), which can't be had here. Payment is not rebuilt:
 * pay answers in the SDK's result format as a user who leaves the cashier would, unpaid
 * (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once; the real cashier blocks, so callers run it off the main thread.
     */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={操作已经取消。};result={}";
    }
}
