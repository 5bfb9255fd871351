/*
 * Countdown listener that reloads the order detail through initData(true, false) when the
 * countdown ends.
 */
package com.gartetec.js12328.bus.ui.orderdetail;

import com.gartetec.projectcommon.countdown.CountDownListener;

class CountdownTimeoutListener implements CountDownListener {
    final BusOrderDetailActivity activity;

    CountdownTimeoutListener(BusOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountDownFinished() {
        // 倒计时结束后，刷新订单详情
        activity.initData(true, false);
    }
}
