/*
 * Supplies the cursor BaseQuery works from, chosen by mode: mode 0 returns the cursor given to the
 * constructor, mode 1 runs rawSql with selectionArgs on db, and mode 2 queries the table
 * registered for modelClass with the stored selection, grouping and ordering. Any other mode
 * throws SQLiteException.
 */
package com.gartetec.androidcommon.database.query;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.gartetec.androidcommon.database.core.BaseModel;
import com.gartetec.androidcommon.db.mapping.TableRegistry;

/**
 * 得到{@link Cursor}
 */
public class QueryCursor extends BaseQuery {

    private String rawSql;
    private String selection;
    private String[] selectionArgs;
    private String groupBy;
    private String having;
    private String orderBy;
    private Class<? extends BaseModel> modelClass;
    private android.database.sqlite.SQLiteDatabase db;
    /** 0：直接返回传入的cursor，1：rawQuery，2：按表查询 */
    private int mode = -1;
    private Cursor cursor;

    public QueryCursor(Context context, Cursor cursor) {
        super(context);
        this.cursor = cursor;
        this.mode = 0;
    }

    @Override
    protected Cursor getCursor() {
        // The Cursor constructor sets mode 0, so every call returns that same cursor object.
        if (mode == 0) {
            return cursor;
        } else if (mode == 2) {
            String tableName = TableRegistry.getTableName(modelClass);
            return db.query(tableName, null, selection, selectionArgs, groupBy, having, orderBy);
        } else if (mode == 1) {
            return db.rawQuery(rawSql, selectionArgs);
        } else {
            throw new SQLiteException("invalid query mode for " + mode);
        }
    }
}
