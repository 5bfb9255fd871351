/*
 * Forwards a city picked through a SelectListener callback to the activity's onLetterItemChosen.
 */
package com.gartetec.js12328.common.citylist;

class LetterChosenListener implements SelectListener {

    final BaseCityListActivity activity;

    LetterChosenListener(BaseCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCitySelected(String city) {
        activity.onLetterItemChosen(city);
    }
}
