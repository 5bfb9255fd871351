/*
 * Drives a payment countdown on a CountDownExtendView using Android's CountDownTimer. Each tick
 * records the remaining milliseconds on the view and shows the tip text the view builds for that
 * time. On finish the text switches to an expiry message in the hint color, and the optional
 * listener is told.
 */
package com.gartetec.js12328.common.widget;

import android.os.CountDownTimer;
import android.text.Spanned;

import com.gartetec.js12328.R;
import com.gartetec.projectcommon.countdown.CountDownListener;

class PayCountDownTimer extends CountDownTimer {

    final CountDownExtendView view;
    final CountDownListener callback;

    PayCountDownTimer(CountDownExtendView view, long millisInFuture, long countDownInterval, CountDownListener callback) {
        super(millisInFuture, countDownInterval);
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        view.countDownText.setText("支付已过期");
        view.countDownText.setTextColor(view.getResources().getColor(R.color.hint));
        // A null listener just skips the notification; the expired text is still shown.
        if (callback != null) {
            callback.onCountDownFinished();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.timeLeftMillis = millisUntilFinished;
        Spanned tipText = view.buildTipText(view.getContext(), millisUntilFinished);
        view.countDownText.setText(tipText);
    }
}
