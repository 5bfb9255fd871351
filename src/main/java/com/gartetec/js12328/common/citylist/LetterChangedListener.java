/*
 * Connects IndexBar touches to the activity: a chosen letter scrolls the list and shows a letter
 * overlay, and the end of a touch schedules DismissOverlayRunnable to hide it.
 */
package com.gartetec.js12328.common.citylist;

import android.view.View;

import java.util.Map;

class LetterChangedListener implements OnTouchingLetterChangedListener {

    final BaseCityListActivity activity;

    LetterChangedListener(BaseCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterChanged(String s) {
        Map<String, Integer> letterPositionMap = activity.mIndexBarView.getLetterPositionMap();
        // Letters missing from the position map, because they have no rows, are ignored and leave
        // the list and overlay unchanged.
        if (letterPositionMap.get(s) != null) {
            activity.mListView.setSelection(letterPositionMap.get(s));
            activity.mLetterView.setText(s);
            activity.mLetterLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTouchingStateChanged(boolean active) {
        if (active) {
            // Cancelling any pending hide when a touch starts keeps the overlay up. On release the
            // hide is removed and posted again, so only one 500 ms timer is ever pending.
            activity.mHandler.removeCallbacks(activity.mDismissOverlayRunnable);
        } else {
            activity.mHandler.removeCallbacks(activity.mDismissOverlayRunnable);
            activity.mHandler.postDelayed(activity.mDismissOverlayRunnable, 500);
        }
    }
}
