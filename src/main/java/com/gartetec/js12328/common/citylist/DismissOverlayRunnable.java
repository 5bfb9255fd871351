/*
 * Hides the activity's letter overlay when run; LetterChangedListener posts it 500 ms after a
 * touch on the index bar ends.
 */
package com.gartetec.js12328.common.citylist;

import android.view.View;

class DismissOverlayRunnable implements Runnable {

    final BaseCityListActivity activity;

    DismissOverlayRunnable(BaseCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mLetterLayout.setVisibility(View.GONE);
    }
}
