/*
 * Flips the adapter's stored expanded state for the clicked group so its arrow matches.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

import android.view.View;
import android.widget.ExpandableListView;

class HelpCenterGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final HelpCenterActivity activity;

    HelpCenterGroupClickListener(HelpCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(final ExpandableListView parent, final View v, final int groupPosition, final long id) {
        activity.adapter.toggleExpanded(groupPosition);
        // Returning false leaves the expand or collapse itself to the list's default handling.
        return false;
    }

}
