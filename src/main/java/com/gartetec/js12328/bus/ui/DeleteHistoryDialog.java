/*
 * Confirmation dialog for removing one history row. The left button only dismisses. The right
 * button deletes that row's start and end pair from storage through the fragment reached via the
 * long-click listener, then reloads the list.
 */
package com.gartetec.js12328.bus.ui;

import com.gartetec.js12328.cache.entity.SearchHistory;
import com.gartetec.projectcommon.dialog.base.TwoButtonDialog;

public class DeleteHistoryDialog extends TwoButtonDialog {

    final HistoryLongClickListener longClickListener;
    final int position;

    DeleteHistoryDialog(HistoryLongClickListener longClickListener, String message, int position) {
        super(message);
        this.longClickListener = longClickListener;
        this.position = position;
    }

    @Override
    protected void onLeftClick() {
        dismiss();
    }

    @Override
    protected void onRightClick() {
        // position is the row index from the long press and is looked up only on confirm, so it
        // relies on the adapter data being unchanged in between.
        SearchHistory history = longClickListener.busHomeFragment.historyAdapter.getItem(position);
        SearchHistory.deleteSearch(longClickListener.busHomeFragment.mDbUtils, history.startCity,
                history.endCity);
        longClickListener.busHomeFragment.refreshHistory();
    }

}
