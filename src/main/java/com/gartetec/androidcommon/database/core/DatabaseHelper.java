/*
 * Opens the SQLite database and creates tables for the model classes a subclass registers. The
 * constructor calls initTables, where the subclass calls createTable for each model, adding it to
 * TableRegistry. When the database file is first created, onCreate walks the registry in order,
 * skips view classes and models whose isTable() is false, and runs the CREATE statement for each
 * remaining class.
 */
package com.gartetec.androidcommon.database.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.gartetec.androidcommon.database.annotation.DbView;
import com.gartetec.androidcommon.db.mapping.TableRegistry;

/**
 * 根据model创建数据库中的表
 * @see SqlStatement
 * @see DatabaseManager
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    protected static Object LOCK = new Object();

    private Context context;

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
        // initTables runs from this superclass constructor, so in a subclass it executes before
        // that subclass's field initializers and constructor body and must not rely on them.
        initTables();
    }

    /**
     * 构造时调用，用于注册要创建的表
     */
    protected abstract void initTables();

    /**
     * 注册表，onCreate时按注册顺序创建
     *
     * @param clazz 与表对应的model
     */
    protected void createTable(Class<? extends BaseModel> clazz) {
        TableRegistry.register(clazz);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class clazz : TableRegistry.getTableClasses()) {
            // 数据库视图 不 创建
            if (clazz.getAnnotation(DbView.class) != null) {
                continue;
            }
            boolean isTable = false;
            try {
                // Each model needs an accessible no-argument constructor; instantiation failures
                // become SQLiteException and abort table creation.
                isTable = ((BaseModel) clazz.newInstance()).isTable();
            } catch (InstantiationException e) {
                throw new SQLiteException(e.getMessage());
            } catch (IllegalAccessException e) {
                throw new SQLiteException(e.getMessage());
            }
            if (isTable) {
                db.execSQL(ColumnTypes.createTableStatement(clazz).getSql());
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
