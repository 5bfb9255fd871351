package com.gartetec.js12328.common.citylist;

class LetterChosenListener implements SelectListener {

    final BaseCityListActivity activity;

    LetterChosenListener(BaseCityListActivity a) {
        this.activity = a;
    }

    @Override
    public void onCitySelected(String city) {
        activity.onLetterItemChosen(city);
    }
}
