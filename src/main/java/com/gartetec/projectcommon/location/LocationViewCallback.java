/*
 * Listener that LocationView registers with LocationProvider to draw results into the view's child
 * views. A fix fills the title and subtitle according to the view's display mode, and CITY uses
 * the activity to format the city. A failure hides the progress bar and subtitle and shows the
 * failure text.
 */
package com.gartetec.projectcommon.location;

import android.view.View;

import com.gartetec.projectcommon.BaseActivity;
import com.gartetec.projectcommon.StringIds;

class LocationViewCallback extends LocationCallback {

    final LocationView view;
    final BaseActivity activity;

    LocationViewCallback(LocationView view, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * The mode is read when the result arrives, so a later setup call that changes it still takes
     * effect.
     */
    @Override
    public void onLocated(LocationInfo locationInfo) {
        if (view.displayMode == LocationDisplayMode.ADDRESS) {
            view.subTitleView.setVisibility(View.VISIBLE);
            view.subTitleView.setText(locationInfo.getStreet());
            view.titleView.setText(locationInfo.getAddress());
        } else if (view.displayMode == LocationDisplayMode.CITY) {
            view.titleView.setText(locationInfo.getCity(activity, true));
            view.subTitleView.setVisibility(View.GONE);
        }
        view.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(LocationErrorType errorType, String message) {
        super.onFailed(errorType, message);
        view.progressBar.setVisibility(View.GONE);
        view.subTitleView.setVisibility(View.GONE);
        view.titleView.setText(StringIds.locate_failed);
    }
}
