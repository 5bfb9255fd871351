package com.gartetec.projectcommon.countdown;

/**
 * 倒计时监听器
 */
public interface CountDownListener {
    /**
     * 倒计时结束
     */
    void onCountDownFinished();
}
