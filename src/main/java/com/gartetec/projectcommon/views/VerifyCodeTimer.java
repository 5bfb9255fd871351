package com.gartetec.projectcommon.views;

import android.os.CountDownTimer;

import com.gartetec.projectcommon.StringIds;

class VerifyCodeTimer extends CountDownTimer {

    final VerifyCodeView verifyCodeView;

    /**
     * @param millisInFuture
     *         The number of millis in the future from the call to {@link #start()}
     *         until the countdown is done and {@link #onFinish()} is called.
     * @param countDownInterval
     *         The interval along the way to receive
     *         {@link #onTick(long)} callbacks.
     */
    VerifyCodeTimer(VerifyCodeView verifyCodeView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    public void onFinish() {
        // Re-enables the view and restores the retrieve text.
        verifyCodeView.resetToRetrieve();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        verifyCodeView.counting = true;
        // Integer division truncates, e.g. 59,980 ms left shows 59.
        verifyCodeView.setText(verifyCodeView.getResources().getString(StringIds.verify_code_retry, (millisUntilFinished / 1000)));
        // Disabled while counting so no new request can be clicked; onFinish or stopCountDown
        // re-enables it.
        verifyCodeView.setEnabled(false);
    }
}
