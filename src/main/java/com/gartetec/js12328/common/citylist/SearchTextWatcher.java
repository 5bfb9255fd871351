/*
 * Reruns the search on each edit of the query box and keeps the result popup in step with it.
 * Empty text closes the popup without querying. Otherwise the query loader is created on first use
 * and restarted after that, so QueryLoaderCallbacks reads the new text each time.
 */
package com.gartetec.js12328.common.citylist;

import android.database.Cursor;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.gartetec.androidcommon.utils.SimpleTextWatcher;
import com.gartetec.projectcommon.track.Tracker;

class SearchTextWatcher extends SimpleTextWatcher {

    final BaseCityListActivity activity;

    SearchTextWatcher(BaseCityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            if (activity.mQueryResultPopupWindow.isShowing()) {
                activity.mQueryResultPopupWindow.dismiss();
            }
            return;
        }
        Loader<Cursor> loader = activity.getSupportLoaderManager().getLoader(
                activity.mArguments.getQueryLoaderId());
        // restartLoader drops the previous query so the results follow the latest text; initLoader
        // is used only when no loader exists yet.
        if (loader != null) {
            activity.getSupportLoaderManager().restartLoader(activity.mArguments.getQueryLoaderId(), null,
                    activity.mQueryLoadCallbacks);
        } else {
            activity.getSupportLoaderManager().initLoader(activity.mArguments.getQueryLoaderId(), null,
                    activity.mQueryLoadCallbacks);
        }
        // The tracking event fires only when the popup opens, not on every keystroke.
        if (!activity.mQueryResultPopupWindow.isShowing()) {
            Tracker.trackEvent(activity.mContext, "", "sousuo");
            activity.mQueryResultPopupWindow.show();
            activity.mQueryResultPopupWindow.getListView().setDivider(null);
        }
    }
}
