/*
 * Countdown that LocationProvider starts for each location session. Its ticks are ignored. When it
 * finishes, it clears the provider's timer field, reports TIMEOUT_ERROR to the listeners and stops
 * the client.
 */
package com.gartetec.projectcommon.location;

import android.os.CountDownTimer;

class LocationTimeoutTimer extends CountDownTimer {

    final LocationProvider provider;

    LocationTimeoutTimer(LocationProvider provider, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.provider = provider;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        provider.timeoutTimer = null;
        provider.notifyFailure(LocationErrorType.TIMEOUT_ERROR, "locate timeout.");
        provider.stopLocating();
    }
}
