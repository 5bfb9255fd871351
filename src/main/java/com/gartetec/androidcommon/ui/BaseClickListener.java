/*
 * Passes a click on to onViewClick only if at least a second of elapsed realtime has gone by since
 * the last click it passed on; dropped clicks do not restart the wait.
 */
package com.gartetec.androidcommon.ui;

import android.os.SystemClock;
import android.view.View;

/**
 * 忽略一秒内重复点击的点击监听
 */
public abstract class BaseClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;

    /**
     * Starting one interval back lets the very first click through even at time 0, since 0 -
     * (-1000) = 1000.
     */
    private long lastClickTime = -MIN_INTERVAL;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
