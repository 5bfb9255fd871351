/*
 * Supplies the cursor for the main city list: a few section rows built locally, followed by every
 * row of the configured table. onCreateLoader fills a MatrixCursor with title/content row pairs,
 * merges it in front of the table query and wraps the result in a QueryCursor. onLoadFinished then
 * swaps that cursor into the activity's list adapter, and onCreateLoader also adds entries to the
 * activity's mPrefix list.
 */
package com.gartetec.js12328.common.citylist;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.gartetec.androidcommon.database.query.QueryCursor;
import com.google.gson.Gson;

class ListLoaderCallbacks implements LoaderManager.LoaderCallbacks {

    final BaseCityListActivity activity;

    ListLoaderCallbacks(BaseCityListActivity activity) {
        this.activity = activity;
    }

    public void swapListCursor(Loader<Cursor> loader, Cursor data) {
        activity.mListViewAdapter.swapCursor(data);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] cols = new String[]{"", "prefix_type", "is_title", "extra_value"};
        // Local row ids count down from Integer.MAX_VALUE, so each local row gets a distinct id;
        // e.g. the top-cities content row gets MAX_VALUE-3.
        int postionBase = 0;
        MatrixCursor localCities = new MatrixCursor(cols);
        // Each section is a pair: a row with is_title 1 followed by a content row with is_title 0.
        localCities.addRow(new Object[]{Integer.MAX_VALUE - postionBase, "", 1, ""});
        postionBase++;
        localCities.addRow(new Object[]{Integer.MAX_VALUE - postionBase, "", 0, ""});
        postionBase++;
        // Checking contains first keeps a repeated loader creation from adding the same entry
        // twice.
        if (!activity.mPrefix.contains("")) {
            activity.mPrefix.add("");
        }
        // This section is added only when there is at least one top city.
        if (activity.mArguments.getTopCities() != null && activity.mArguments.getTopCities().size() > 0) {
            localCities.addRow(new Object[]{Integer.MAX_VALUE - postionBase, "", 1, ""});
            postionBase++;
            // The city list is serialized to JSON and carried in the content row's extra_value
            // column.
            String hotCitiesList = new Gson().toJson(activity.mArguments.getTopCities());
            localCities.addRow(new Object[]{Integer.MAX_VALUE - postionBase, "", 0, hotCitiesList});
            postionBase++;
            if (!activity.mPrefix.contains("")) {
                activity.mPrefix.add("");
            }
        }
        if (activity.mArguments.getOtherCities() != null && activity.mArguments.getOtherCities().size() > 0) {
            localCities.addRow(new Object[]{Integer.MAX_VALUE - postionBase, "", 1, ""});
            postionBase++;
            String otherCitiesList = new Gson().toJson(activity.mArguments.getOtherCities());
            localCities.addRow(new Object[]{Integer.MAX_VALUE - postionBase, "", 0, otherCitiesList});
            postionBase++;
            if (!activity.mPrefix.contains("")) {
                activity.mPrefix.add("");
            }
        }
        // Queries the whole table with no selection or arguments, passing the id, sort and search
        // columns from the arguments.
        Cursor table = activity.mDbUtils.queryCursor(activity.mArguments.getTableClass(), null, null,
                activity.mArguments.getIdColumn(), activity.mArguments.getSortColumn(),
                activity.mArguments.getSearchColumn());
        // Local rows come first, so database rows start after them at an offset of 2, 4 or 6.
        Cursor allCities = new MergeCursor(new Cursor[]{localCities, table});
        return new QueryCursor(activity, allCities);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        swapListCursor(loader, (Cursor) data);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // Drops the adapter's cursor when the loader is reset.
        activity.mListViewAdapter.changeCursor(null);
    }
}
