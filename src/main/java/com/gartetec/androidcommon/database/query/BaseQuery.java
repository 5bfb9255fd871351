/*
 * Loader that runs a subclass's getCursor on a background thread and hands the Cursor to the
 * LoaderManager, holding at most one delivered cursor in mCursor. deliverResult swaps in a new
 * cursor and closes the previous one. onCanceled closes results that were never kept, and onReset
 * closes the held cursor, so subclasses supply only the query.
 */
package com.gartetec.androidcommon.database.query;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

/**
 * 在后台线程取得{@link Cursor}的Loader，子类给出{@link #getCursor()}
 */
public abstract class BaseQuery extends AsyncTaskLoader<Cursor> {

    private Cursor mCursor;

    public BaseQuery(Context context) {
        super(context);
    }

    protected abstract Cursor getCursor();

    @Override
    public Cursor loadInBackground() {
        Cursor cursor = getCursor();
        if (cursor != null) {
            // 在后台线程填充cursor的窗口
            cursor.getCount();
        }
        return cursor;
    }

    @Override
    public void deliverResult(Cursor cursor) {
        // After a reset no one will receive the cursor, so it is closed here so that it does not
        // stay open.
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        Cursor oldCursor = mCursor;
        mCursor = cursor;
        // While the loader is stopped, the cursor is kept but not delivered; onStartLoading
        // delivers it again later.
        if (isStarted()) {
            super.deliverResult(cursor);
        }
        // The old cursor is closed only after the new one is delivered, so the receiver never
        // holds a closed cursor. The identity check keeps a redelivered cursor open.
        if (oldCursor != null && oldCursor != cursor && !oldCursor.isClosed()) {
            oldCursor.close();
        }
    }

    @Override
    protected void onStartLoading() {
        // A cached cursor is delivered again at once; a new load starts only if the content
        // changed or nothing is cached yet.
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(Cursor cursor) {
        // The cursor of a cancelled load is closed unless it is the one already held.
        if (cursor != null && cursor != mCursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = null;
    }
}
