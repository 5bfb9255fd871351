/*
 * Base class for rows mapped by reflection. ColumnTypes supplies the mapped fields and their
 * column names. The model turns its field values into ContentValues for writing and fills them
 * back from a Cursor row. The inherited id column is the autoincrement key, so toContentValues
 * leaves it out and the database assigns it. Both directions access fields reflectively and turn
 * an access failure into an SQLiteException.
 */
package com.gartetec.androidcommon.database.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.gartetec.androidcommon.database.annotation.Column;
import com.gartetec.androidcommon.database.annotation.DbView;

import java.lang.reflect.Field;

/**
 * 数据库表对应的model基类，子类用{@link com.gartetec.androidcommon.database.annotation.Table}
 * 注解表名，用{@link Column}注解字段
 */
public abstract class BaseModel {

    /** COUNT查询的列 */
    public static final String[] COUNT_COLUMNS = new String[] { "COUNT(*)" };

    /** 自增主键，插入前为0 */
    @Column(name = "_id", primaryKey = true, autoIncrement = true)
    public long id;

    /**
     * 带{@link DbView}注解的是视图，不是表
     */
    public boolean isTable() {
        // Only the presence of @DbView decides the result; any class without it counts as a table.
        return getClass().getAnnotation(DbView.class) == null;
    }

    /**
     * 除自增主键外的各列的值
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        for (Field field : ColumnTypes.getColumnFields(getClass())) {
            // The autoincrement column is skipped whatever its value, so the database always
            // chooses the key on insert.
            if (ColumnTypes.isAutoIncrement(field)) {
                continue;
            }
            Object value = getValue(field);
            String name = ColumnTypes.getColumnName(field);
            if (value == null) {
                values.putNull(name);
            } else if (value instanceof Boolean) {
                values.put(name, (Boolean) value);
            } else if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else if (value instanceof Double || value instanceof Float) {
                // Float is widened to double, so 1.5f is stored as 1.5.
                values.put(name, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                // Every other Number (Integer, Short, Long, Byte) is stored as long, for example
                // Integer 7 as 7L.
                values.put(name, ((Number) value).longValue());
            } else {
                // Any remaining type is stored as its toString() text.
                values.put(name, value.toString());
            }
        }
        return values;
    }

    /**
     * 从cursor的当前行读取各列，cursor中没有的列保持原值
     */
    public void readFromCursor(Cursor cursor) {
        for (Field field : ColumnTypes.getColumnFields(getClass())) {
            // getColumnIndex returns -1 for a column the query did not select, so a partial
            // projection leaves those fields untouched.
            int index = cursor.getColumnIndex(ColumnTypes.getColumnName(field));
            if (index < 0) {
                continue;
            }
            Class<?> type = field.getType();
            Object value;
            // SQL NULL becomes null only for wrapper types; a primitive field instead gets
            // whatever the typed getter returns for NULL.
            if (cursor.isNull(index) && !type.isPrimitive()) {
                value = null;
            } else if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == short.class || type == Short.class) {
                value = cursor.getShort(index);
            } else if (type == double.class || type == Double.class) {
                value = cursor.getDouble(index);
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else if (type == boolean.class || type == Boolean.class) {
                // Booleans are written through ContentValues as 1 or 0, so any nonzero integer
                // reads back as true.
                value = cursor.getInt(index) != 0;
            } else {
                // Any other field type, byte[] in particular, is read as a blob.
                value = cursor.getBlob(index);
            }
            try {
                // setAccessible lets private subclass fields be written; a primitive field accepts
                // the boxed value by unboxing it.
                field.setAccessible(true);
                field.set(this, value);
            } catch (IllegalAccessException e) {
                throw new SQLiteException(e.getMessage());
            }
        }
    }

    /**
     * Reads one field reflectively and returns primitives boxed, which toContentValues then
     * dispatches on by type.
     */
    private Object getValue(Field field) {
        try {
            field.setAccessible(true);
            return field.get(this);
        } catch (IllegalAccessException e) {
            throw new SQLiteException(e.getMessage());
        }
    }
}
