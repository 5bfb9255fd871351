/*
 * Ticks a payment countdown for a CountDownView and then marks it expired. CountDownView creates
 * it with the remaining milliseconds and a 1000 ms interval. Each tick rebuilds the view's
 * countdown text. When time runs out it shows the expired text in the hint color and notifies the
 * listener.
 */
package com.gartetec.projectcommon.countdown;

import android.os.CountDownTimer;

import com.gartetec.projectcommon.ColorRes;

class CountDownTickTimer extends CountDownTimer {

    final CountDownView countDownView;
    final CountDownListener listener;

    CountDownTickTimer(CountDownView countDownView, long time, long interval, CountDownListener countDownListener) {
        super(time, interval);
        this.countDownView = countDownView;
        this.listener = countDownListener;
    }

    @Override
    public void onFinish() {
        countDownView.countDownText.setText("支付已过期");
        countDownView.countDownText.setTextColor(countDownView.getResources().getColor(ColorRes.hint));
        // The listener is optional, so a null one only skips the callback; the text still switches
        // to the expired state.
        if (listener != null) {
            listener.onCountDownFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countDownView.countDownText.setText(countDownView.buildCountDownText(countDownView.getContext(), millisUntilFinished));
    }
}
