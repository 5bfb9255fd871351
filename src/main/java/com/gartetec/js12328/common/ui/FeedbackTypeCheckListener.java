/*
 * Records a tag checkbox's new state under its type's name in the adapter's checkedStates map,
 * which getCheckedNames later reads. It logs a tracking event on each change, including changes
 * made by setChecked when a row is bound.
 */
package com.gartetec.js12328.common.ui;

import android.widget.CompoundButton;

import com.gartetec.js12328.webservice.commonhandler.GetFeedbackTypes;
import com.gartetec.projectcommon.track.Tracker;

class FeedbackTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final FeedbackTypeAdapter adapter;
    final GetFeedbackTypes.FeedType type;

    FeedbackTypeCheckListener(final FeedbackTypeAdapter adapter, final GetFeedbackTypes.FeedType type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        adapter.checkedStates.put(type.feedbackName, isChecked);
        Tracker.trackEvent(adapter.context, "cbd_029", "biaoqian");
    }
}
