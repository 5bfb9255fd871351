/*
 * Activity base that fetches a DatabaseManager from CacheDbProvider for the application context
 * and stores it in mDbUtils during onCreate.
 */
package com.gartetec.js12328.common;

import android.os.Bundle;
import android.view.View;

import com.gartetec.androidcommon.database.core.DatabaseManager;
import com.gartetec.js12328.cache.CacheDbProvider;
import com.gartetec.projectcommon.BaseActivity;

public abstract class DBBaseActivity extends BaseActivity {

    public DatabaseManager mDbUtils;

    public DatabaseManager getDbUtils() {// 获得数据库连接
        return CacheDbProvider.getDbUtils(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All three onCreate overloads assign mDbUtils after their super call, so subclasses get
        // the field set whichever overload they use.
        super.onCreate(savedInstanceState);
        mDbUtils = getDbUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, int layoutResId) {
        super.onCreate(savedInstanceState, layoutResId);
        mDbUtils = getDbUtils();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, View contentView) {
        super.onCreate(savedInstanceState, contentView);
        mDbUtils = getDbUtils();
    }

}
