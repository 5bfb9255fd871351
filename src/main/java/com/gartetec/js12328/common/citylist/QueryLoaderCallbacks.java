/*
 * Runs the search behind the query box and shows the matches in a popup. onCreateLoader reads the
 * current query text and matches it anywhere in the pinyin, name or py column. onLoadFinished puts
 * the cursor in the result adapter and shows the popup when there are rows, dismissing it
 * otherwise.
 */
package com.gartetec.js12328.common.citylist;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.gartetec.androidcommon.database.query.QueryCursor;

class QueryLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final BaseCityListActivity activity;

    QueryLoaderCallbacks(BaseCityListActivity activity) {
        this.activity = activity;
    }

    public void updateQueryResults(Loader<Cursor> loader, Cursor data) {
        activity.mQueryResultAdapter.changeCursor(data);
        // The popup is hidden on zero rows so an empty list is not left on screen. The divider is
        // cleared after show, once the popup's list view exists.
        if (data.getCount() > 0) {
            activity.mQueryResultPopupWindow.show();
            activity.mQueryResultPopupWindow.getListView().setDivider(null);
        } else {
            activity.mQueryResultPopupWindow.dismiss();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The trimmed text is wrapped in % on both sides, e.g. " bei " becomes "%bei%", so a match
        // can occur anywhere in the value. The same pattern binds all three placeholders.
        String searchText = "%" + activity.mQueryView.getText().toString().trim() + "%";
        Cursor queryResultCursor = activity.mDbUtils.queryCursor(activity.mArguments.getTableClass(),
                activity.mArguments.getPinyinColumn() + " LIKE ? OR " + activity.mArguments.getNameColumn()
                        + " LIKE ? OR " + activity.mArguments.getPyColumn() + " LIKE ?", new String[]{searchText,
                        searchText, searchText}, activity.mArguments.getIdColumn(), activity.mArguments
                        .getSortColumn(), activity.mArguments.getSearchColumn());
        return new QueryCursor(activity, queryResultCursor);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        updateQueryResults(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        activity.mQueryResultAdapter.changeCursor(null);
    }
}
