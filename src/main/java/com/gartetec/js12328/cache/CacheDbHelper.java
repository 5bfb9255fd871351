/*
 * Defines the app's cache database at version 2, with tables for recent cities, departure cities,
 * destination cities and search history, and hands out one shared helper.
 */
package com.gartetec.js12328.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.gartetec.androidcommon.database.core.DatabaseHelper;
import com.gartetec.js12328.cache.entity.CityHistory;
import com.gartetec.js12328.cache.entity.DepartureCity;
import com.gartetec.js12328.cache.entity.DestinationCity;
import com.gartetec.js12328.cache.entity.SearchHistory;

public class CacheDbHelper extends DatabaseHelper {

    /**
     * 数据库版本号
     */
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "gartetec.db";

    private static CacheDbHelper instance;

    public CacheDbHelper(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    public static CacheDbHelper getInstance(Context context) {
        // Creation is guarded by the LOCK monitor so concurrent callers share one instance; the
        // first caller's context is the one kept.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new CacheDbHelper(context);
            }
            return instance;
        }
    }

    @Override
    protected void initTables() {
        createTable(CityHistory.class);
        createTable(DepartureCity.class);
        createTable(DestinationCity.class);
        createTable(SearchHistory.class);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades are left entirely to DatabaseHelper.
        super.onUpgrade(db, oldVersion, newVersion);
    }
}
