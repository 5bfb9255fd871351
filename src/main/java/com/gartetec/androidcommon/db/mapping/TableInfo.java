/*
 * Holds what the registry caches for one model class: the table name, the primary-key ordering
 * string and the reflected non-static fields used as columns.
 */
package com.gartetec.androidcommon.db.mapping;

import java.lang.reflect.Field;

/**
 * 表信息
 */
public final class TableInfo {

    /**
     * 表名
     */
    private String tableName;

    /**
     * Set by the registry to the column name, a space and the Order value of the first field
     * carrying Order, so it holds an ordering clause and not just a bare name.
     */
    private String primaryKey;

    private Field[] columns;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public void setColumns(Field[] columns) {
        this.columns = columns;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public Field[] getColumns() {
        return columns;
    }

    public String getPrimaryKey() {
        return primaryKey;
    }
}
