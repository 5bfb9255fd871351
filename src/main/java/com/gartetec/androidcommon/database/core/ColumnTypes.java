/*
 * Builds SQL from a model class's mapped fields. getColumnFields filters the fields that
 * TableRegistry lists, and getColumnName resolves each column's name. The statement builders
 * combine these with the table name from TableRegistry and the SQL type from SqlTypeMapper.
 * createTableStatement works from the class alone. insertStatement reads an instance through
 * BaseModel.toContentValues and binds the values as arguments instead of putting them into the SQL
 * text.
 */
package com.gartetec.androidcommon.database.core;

import android.content.ContentValues;
import android.text.TextUtils;

import com.gartetec.androidcommon.database.SqlTypeMapper;
import com.gartetec.androidcommon.database.annotation.Column;
import com.gartetec.androidcommon.database.annotation.Ignore;
import com.gartetec.androidcommon.db.mapping.TableRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 由model的字段生成建表、插入语句
 */
public final class ColumnTypes {

    /**
     * 映射到表中的字段：非静态、未标注{@link Ignore}的字段，父类的在前
     */
    static List<Field> getColumnFields(Class<? extends BaseModel> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : TableRegistry.getColumns(clazz)) {
            // Synthetic fields are excluded along with @Ignore fields, so only declared data
            // fields become columns.
            if (!field.isSynthetic() && field.getAnnotation(Ignore.class) == null) {
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * {@link Column#name()}，未指定时为字段名
     */
    public static String getColumnName(Field field) {
        Column column = field.getAnnotation(Column.class);
        // An empty name is handled the same way as a missing @Column annotation.
        if (column != null && !TextUtils.isEmpty(column.name())) {
            return column.name();
        }
        return field.getName();
    }

    static boolean isAutoIncrement(Field field) {
        Column column = field.getAnnotation(Column.class);
        // A field without @Column is never autoincrement.
        return column != null && column.autoIncrement();
    }

    /**
     * 建表语句。自增列即主键；没有自增列时，标注primaryKey的列组成主键
     */
    public static SqlStatement createTableStatement(Class<? extends BaseModel> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        sql.append(TableRegistry.getTableName(clazz)).append(" (");
        List<String> keys = new ArrayList<String>();
        boolean hasAutoIncrement = false;
        List<Field> fields = getColumnFields(clazz);
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            Column column = field.getAnnotation(Column.class);
            String name = getColumnName(field);
            // A separator goes before every column except the first, giving "a X, b Y".
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(name).append(' ').append(SqlTypeMapper.getSqlType(field));
            // The autoincrement check runs first, so a field marked both autoIncrement and
            // primaryKey, such as BaseModel.id, is declared inline and kept out of the composite
            // key.
            if (isAutoIncrement(field)) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
                hasAutoIncrement = true;
            } else if (column != null && column.primaryKey()) {
                keys.add(name);
            }
        }
        // A table-level key is added only when there is no autoincrement column; columns a and b
        // marked primaryKey give ", PRIMARY KEY (a, b)".
        if (!hasAutoIncrement && !keys.isEmpty()) {
            sql.append(", PRIMARY KEY (").append(TextUtils.join(", ", keys)).append(')');
        }
        sql.append(')');
        // A class with only the inherited id and a field name gives "CREATE TABLE IF NOT EXISTS t
        // (_id <type> PRIMARY KEY AUTOINCREMENT, name <type>)".
        return new SqlStatement(sql.toString());
    }

    /**
     * 插入语句，值作为参数绑定，自增列不插入
     */
    public static SqlStatement insertStatement(BaseModel model) {
        ContentValues values = model.toContentValues();
        List<String> names = new ArrayList<String>();
        List<String> marks = new ArrayList<String>();
        SqlStatement statement = new SqlStatement();
        // Names, placeholders and arguments are appended in the same pass, so the i-th ? binds the
        // i-th column's value; two columns give "(a, b) VALUES (?, ?)".
        for (String name : values.keySet()) {
            names.add(name);
            marks.add("?");
            statement.addArg(values.get(name));
        }
        // The SQL is set after the loop because the column list is known only once the values have
        // been walked.
        statement.setSql("INSERT INTO " + TableRegistry.getTableName(model.getClass()) + " ("
                + TextUtils.join(", ", names) + ") VALUES (" + TextUtils.join(", ", marks) + ")");
        return statement;
    }
}
