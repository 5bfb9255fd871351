/*
 * Wraps the shared CacheDbHelper in a DatabaseManager that activities and entities query.
 */
package com.gartetec.js12328.cache;

import android.content.Context;

import com.gartetec.androidcommon.database.core.DatabaseManager;

public class CacheDbProvider {

    public static DatabaseManager getDbUtils(Context context) {
        return DatabaseManager.create(CacheDbHelper.getInstance(context));
    }
}
