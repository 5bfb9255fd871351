/*
 * Wraps one DatabaseHelper to run insert, update, delete, count and query operations for model
 * classes, resolving table names and primary keys through TableRegistry. Write paths call
 * checkTable first, so a model whose isTable() is false, or that cannot be instantiated, fails
 * with SQLiteException before any SQL runs; read paths skip that check. Query cursors become
 * models through cursorToModel, which sets id from column 0 and lets the model read the rest.
 */
package com.gartetec.androidcommon.database.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.gartetec.androidcommon.db.mapping.TableRegistry;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseManager{
	private DatabaseHelper helper;
	private SQLiteDatabase database;
	
	private DatabaseManager(DatabaseHelper helper){
		this.helper = helper;
		// The writable database is opened at construction, which can trigger
		// DatabaseHelper.onCreate on first use; create is the only way to obtain an instance.
		this.database=helper.getWritableDatabase();
	}
	public static DatabaseManager create(DatabaseHelper helper) {
		return new DatabaseManager(helper);
	}
	/**
	 * The model is instantiated only to read isTable(). Views and classes that cannot be
	 * instantiated both end in SQLiteException. The operation argument only names the operation in the
	 * message.
	 */
	private void checkTable(Class<? extends BaseModel> modelClazz,String operation){
		try {
			boolean isTable=true;
			isTable=modelClazz.newInstance().isTable();
			if(!isTable){
				throw new SQLiteException("Failed to "+operation+" ["+modelClazz.getSimpleName()+"], since it is table view not table.");
			}
		} catch (InstantiationException e) {
			throw new SQLiteException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new SQLiteException(e.getMessage());
		}
		
	}
	
	private <T extends BaseModel> Cursor queryCursorWithLimit(Class<T> clazz,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy,int offset,int limit) {
		String tableName = TableRegistry.getTableName(clazz);
		// Without an explicit orderBy, rows are ordered by the registered primary key column.
		String key = TextUtils.isEmpty(orderBy) ? TableRegistry.getPrimaryKey(clazz) : orderBy;
		String limits=null;
		// Zero for both leaves out the LIMIT clause; otherwise the offset,count form is built, so
		// offset 20 and limit 10 give "20,10", rows 21 to 30.
		if(limit!=0||offset!=0){
			limits=offset+","+limit;
		}
		Cursor cursor = getDatabase().query(tableName, null, selection, selectionArgs,
				groupBy, having, key,limits);
		if (cursor != null) {
			return cursor;
		} else {
			throw new SQLiteException(
					"Cannot create cursor object, database or columns may have error...");
		}
	}
	
	public <T extends BaseModel> int count(Class<T> clazz) {
		String tableName = TableRegistry.getTableName(clazz);
		// Selects only BaseModel.COUNT_COLUMNS and reads the first column of the first row as the
		// count; an empty cursor gives 0.
		Cursor cursor=getDatabase().query(tableName,
				BaseModel.COUNT_COLUMNS,null, null, null, null, null);
		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					return 0;
				}
				return cursor.getInt(0);
			} finally {
				cursor.close();
			}
		} else {
			throw new SQLiteException(
					"Cannot create cursor object, database or columns may have error...");
		}
	}
	
	public <T extends BaseModel> int deleteById(Class<T> clazz, long id) {
		// An id of 0 is treated as unsaved and deletes nothing, returning before checkTable or any
		// database access.
		if (id == 0) {
			return 0;
		}
		checkTable(clazz,"deleteById");
		String tableName = TableRegistry.getTableName(clazz);
		// Matches the literal _id column rather than TableRegistry.getPrimaryKey; returns the
		// number of rows removed.
		return getDatabase().delete(tableName, "_id=?", new String[] { String.valueOf(id) });
	}

	public <T extends BaseModel> int countWhere(Class<T> clazz, String selection,
			String[] selectionArgs) {
		String tableName = TableRegistry.getTableName(clazz);
		Cursor cursor = getDatabase().query(tableName, BaseModel.COUNT_COLUMNS, selection, selectionArgs, null,
				null, null);
		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					return 0;
				}
				return cursor.getInt(0);
			} finally {
				cursor.close();
			}
		} else {
			throw new SQLiteException(
					"Cannot create cursor object, database or columns may have error...");
		}
	}

	public <T extends BaseModel> int update(Class<T> clazz, String selection,
			String[] selectionArgs, ContentValues values) {
		checkTable(clazz,"update");
		String tableName = TableRegistry.getTableName(clazz);
		// Returns the number of rows changed; a null selection updates every row.
		return getDatabase().update(tableName, values, selection, selectionArgs);
	}

	public <T extends BaseModel> long insert(T model) {
		checkTable(model.getClass(),"save");
		String tableName = TableRegistry.getTableName(model.getClass());
		// SQLiteDatabase.insert returns the new row ID, or -1 when the insert fails.
		return getDatabase().insert(tableName, null, model.toContentValues());
	}

	public SQLiteDatabase getDatabase() {
		// The cached handle is reused until it has been closed, then replaced by a new writable
		// handle from the helper.
		if (database == null || !database.isOpen()) {
			database = helper.getWritableDatabase();
		}
		return database;
	}

	protected <T extends BaseModel> T cursorToModel(Cursor cursor, Class<T> clazz) {
		T model;
		try {
			model = clazz.newInstance();
			// Column 0 is read as the id, so the query must put the id column first;
			// readFromCursor then fills the model's other fields.
			model.id = cursor.getLong(0);
			model.readFromCursor(cursor);
			return model;
		} catch (IllegalAccessException e) {
			// Instantiation failures are printed and give null, so result lists can contain null
			// entries instead of failing.
			e.printStackTrace();
			return null;
		} catch (InstantiationException e) {
			e.printStackTrace();
			return null;
		}
	}

	public <T extends BaseModel> List<T> queryList(Class<T> clazz, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		return queryListWithLimit(clazz,  selection,
				 selectionArgs,  groupBy,  having,  orderBy,0,0);
	}

	public <T extends BaseModel> List<T> queryListWithLimit(Class<T> clazz,
			String selection, String[] selectionArgs, String groupBy,
			String having, String orderBy,int offset, int limit) {
		Cursor cursor = queryCursorWithLimit(clazz, selection, selectionArgs,
				groupBy, having, orderBy,offset,limit);
		List<T> models = new ArrayList<T>();
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					models.add(cursorToModel(cursor, clazz));
				}
				return models;
			} finally {
				cursor.close();
			}
		} else {
			throw new SQLiteException(
					"Cannot create cursor object, database or columns may have error...");
		}
	}

	public <T extends BaseModel> List<Long> insertAll(List<T> models) {
		ArrayList<Long> ids = new ArrayList<Long>();
		// Null or empty input returns an empty list without opening a transaction.
		if (models == null || models.size() == 0) {
			return ids;
		}
		SQLiteDatabase db = getDatabase();
		try {
			// All inserts share one transaction: an exception from checkTable or any statement
			// skips setTransactionSuccessful, so endTransaction rolls every row back and the
			// exception propagates.
			db.beginTransaction();
			for (T _model : models) {
				checkTable(_model.getClass(),"saveAll");
				SqlStatement statement = ColumnTypes.insertStatement(_model);
				// Arguments are passed raw (getArgs(false)) as execSQL bind values, so SQLite
				// handles their quoting.
				db.execSQL(statement.getSql(),statement.getArgs(false));
				// last_insert_rowid() is read on the same connection right after each insert, so
				// the returned ids follow the input order.
				ids.add(DatabaseUtils.longForQuery(db, "SELECT last_insert_rowid()", null));
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return ids;
	}

	public <T extends BaseModel> int delete(T model) {
		if (model == null || model.id == 0) {
			return 0;
		}
		checkTable(model.getClass(),"delete");
		return deleteById(model.getClass(), model.id);
	}

	public <T extends BaseModel> int deleteWhere(Class<T> clazz, String selection,
			String[] selectionArgs) {
		checkTable(clazz,"delete");
		String tableName = TableRegistry.getTableName(clazz);
		return getDatabase().delete(tableName, selection, selectionArgs);
	}

	public <T extends BaseModel> Cursor queryCursor(Class<T> clazz, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		return queryCursorWithLimit(clazz, selection, selectionArgs, groupBy, having, orderBy, 0, 0);
	}

	public <T extends BaseModel> List<T> queryAll(Class<T> clazz) {
		return queryList(clazz, null, null, null, null,
				TableRegistry.getPrimaryKey(clazz));
	}

	public <T extends BaseModel> int deleteAll(Class<T> clazz) {
		checkTable(clazz,"deleteAll");
		// A null selection deletes every row; the result is the number of rows removed.
		return deleteWhere(clazz, null, null);
	}

	public <T extends BaseModel> T queryFirst(Class<T> clazz, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		String tableName = TableRegistry.getTableName(clazz);
		// Unlike queryList, no default ordering or LIMIT is applied, so without orderBy the first
		// row is whichever SQLite returns first; an empty result gives null.
		Cursor cursor = getDatabase().query(tableName, null, selection, selectionArgs, groupBy, having,
				orderBy);
		if (cursor != null) {
			try {
				if (!cursor.moveToFirst()) {
					return null;
				}
				return cursorToModel(cursor, clazz);
			} finally {
				cursor.close();
			}
		} else {
			throw new SQLiteException(
					"Cannot create cursor object, database or columns may have error...");
		}
	}
}
