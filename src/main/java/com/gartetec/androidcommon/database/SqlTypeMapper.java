/*
 * Maps a reflected field's Java type to the SQLite storage class used for its column: whole-number
 * types and booleans become INTEGER, floating types REAL, strings TEXT and byte arrays BLOB; any
 * other type is rejected with SQLiteException.
 */
package com.gartetec.androidcommon.database;

import android.database.sqlite.SQLiteException;

import java.lang.reflect.Field;

/**
 * 目前sqlite支持五种本地数据类型的转换 NULL INTEGER REAL TEXT BLOB
 */
public final class SqlTypeMapper {
    /**
     * null INTEGER REAL TEXT BLOB
     */
    public static final String getSqlType(Field field) {
        String dataType = null;
        Class<?> fieldType = field.getType();
        // Boxed and primitive forms are both matched by class identity, so fields declared as int
        // and as Integer both give INTEGER.
        if (fieldType == Integer.class || fieldType == int.class) {
            dataType = "INTEGER";
        } else if (fieldType == Long.class || fieldType == long.class) {
            dataType = "INTEGER";
        } else if (fieldType == String.class) {
            dataType = "TEXT";
        } else if (fieldType == Short.class || fieldType == short.class) {
            dataType = "INTEGER";
        } else if (fieldType == Double.class || fieldType == double.class) {
            dataType = "REAL";
        } else if (fieldType == Float.class || fieldType == float.class) {
            dataType = "REAL";
        } else if (fieldType == Boolean.class || fieldType == boolean.class) {
            dataType = "INTEGER";
        } else if (fieldType == Byte[].class || fieldType == byte[].class) {
            dataType = "BLOB";
        } else {
            // Any other type, such as a Date or a nested model, stops with an exception that names
            // the field.
            throw new SQLiteException(
                    "field [" + field.getName() + "] is not primitive data type.");
        }
        return dataType;
    }

}
