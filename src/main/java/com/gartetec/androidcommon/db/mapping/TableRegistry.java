/*
 * Keeps one map in a lazily created singleton, from each model class to its table name, key
 * ordering string and reflected columns. register reads the Table or DbView annotation for the
 * name, then calls getColumns, which reflects and caches the fields. It then stores the first
 * Order-annotated field as the key ordering. Entries can also be created by a direct getColumns
 * call or by putPrimaryKey, so an entry may exist without a name. getTableName rejects such an
 * entry, while getTableClasses still lists it.
 */
package com.gartetec.androidcommon.db.mapping;

import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.gartetec.androidcommon.database.annotation.DbView;
import com.gartetec.androidcommon.database.annotation.Order;
import com.gartetec.androidcommon.database.annotation.Table;
import com.gartetec.androidcommon.database.core.BaseModel;
import com.gartetec.androidcommon.database.core.ColumnTypes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 缓存DB表配置信息
 */
public final class TableRegistry {

    // 每个表映射实体类对应的表信息
    private Map<Class<? extends BaseModel>, TableInfo> tableInfos = new ConcurrentHashMap<Class<? extends BaseModel>, TableInfo>();

    // 单例模式
    private static volatile TableRegistry instance = null;
    /**
     * Guards only the first construction in getInstance; map access relies on the
     * ConcurrentHashMap instead.
     */
    private static final Object lock = new Object();

    private TableRegistry() {
    }

    /**
     * 获取TableRegistry中的所有class信息
     */
    public static List<Class<? extends BaseModel>> getTableClasses() {
        // Builds a new list from the key set, so callers can change it without touching the
        // registry; order follows the map's iteration, not registration order.
        ArrayList<Class<? extends BaseModel>> result = new ArrayList<>();
        for (Class<? extends BaseModel> clazz : getInstance().tableInfos.keySet()) {
            result.add(clazz);
        }
        return result;
    }

    /**
     * 注册table class，需带有 Table 或 TableView 注解
     *
     * @param clazz 表映射实体类
     */
    public static void register(Class<? extends BaseModel> clazz) {
        // 自定义注解Table
        Table table = clazz.getAnnotation(Table.class);

        // 自定义注解DBView
        DbView tableView = clazz.getAnnotation(DbView.class);

        // At least one of the two annotations is required; with neither, registration stops before
        // any entry is created or changed.
        if (table == null && tableView == null) {
            // 没有定义Table或TableView注解
            throw new SQLiteException("Neigher  Table annotation nor TableView  are not defined for [" + clazz.getSimpleName() + "]");
        }

        // The entry is created or named only when none exists yet or it has no name; registering
        // again keeps the stored name. Table wins over DbView when both are present.
        TableInfo existing = getTableInfo(clazz);
        if (existing == null || TextUtils.isEmpty(existing.getTableName())) {
            TableInfo tableInfo = existing != null ? existing : new TableInfo();

            // 取出类上注解指定的表名
            if (table != null) {
                tableInfo.setTableName(table.name());
            } else {
                tableInfo.setTableName(tableView.name());
            }
            // 存入表信息
            putTableInfo(clazz, tableInfo);
        }

        // Runs on every register call, even when the name was already stored, so the key ordering
        // is rewritten from the current fields each time.
        Field[] fields = TableRegistry.getColumns(clazz);
        for (Field field : fields) {
            Order order = field.getAnnotation(Order.class);
            if (order != null) {
                String column = ColumnTypes.getColumnName(field);
                // With a column named "id" and an Order value of "DESC", this stores "id DESC";
                // the break means any later Order fields are ignored.
                putPrimaryKey(clazz, column + " " + order.value());
                break;
            }
        }
    }

    /**
     * 存储表信息
     */
    private static void putTableInfo(Class<? extends BaseModel> table, TableInfo tableInfo) {
        getInstance().tableInfos.put(table, tableInfo);
    }

    /**
     * 存储某表的主键信息
     *
     * @param table      表映射实体类
     * @param primaryKey 字段名及排序
     */
    private static void putPrimaryKey(Class<? extends BaseModel> table, String primaryKey) {
        TableRegistry tableRegistry = TableRegistry.getInstance();

        // 先取出该 TableInfo ，也可能该表还未注册
        TableInfo tableInfo = tableRegistry.tableInfos.get(table);
        // The class may have no entry yet, so a nameless entry is created here; getTableName keeps
        // throwing for it until register supplies a name.
        if (tableInfo == null) {
            tableInfo = new TableInfo();
            tableInfo.setPrimaryKey(primaryKey);

            tableRegistry.tableInfos.put(table, tableInfo);
        } else {
            // 如果该表信息已经注册过，则直接添加
            tableInfo.setPrimaryKey(primaryKey);
        }
    }

    /**
     * 获取单例对象
     */
    private static TableRegistry getInstance() {

        // Double-checked locking: the volatile field makes the instance built inside the lock
        // visible to threads that skip the lock on the outer check.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new TableRegistry();
                }
            }
        }

        return instance;
    }

    /**
     * 根据类名获取表名
     */
    public static String getTableName(Class<? extends BaseModel> table) {
        TableInfo tableInfo = getInstance().tableInfos.get(table);
        // An entry with an empty name counts as missing, which covers classes that only reached
        // the map through getColumns or putPrimaryKey.
        if (tableInfo == null || TextUtils.isEmpty(tableInfo.getTableName())) {
            throw new SQLiteException("The Table mapping of table: " +
                    table.getSimpleName() +
                    " not exists. Please add mapping in child class of BaseDBHelper");
        }
        return tableInfo.getTableName();
    }

    /**
     * 获取某表的主键
     *
     * @param table 表
     */
    public static String getPrimaryKey(Class<? extends BaseModel> table) {
        TableInfo tableInfo = getInstance().tableInfos.get(table);

        // Returns null both for an unknown class and for a known class with no Order field.
        return tableInfo == null ? null : tableInfo.getPrimaryKey();
    }

    /**
     * 获取非静态字段（含父类声明的字段）
     *
     * @param table 该表类class
     */
    public static Field[] getColumns(Class<? extends BaseModel> table) {

        Field[] columns;

        TableInfo tableInfo = getTableInfo(table);
        // An empty cached array is treated as not cached, so a class with no usable fields is
        // reflected again on every call.
        if (tableInfo != null && tableInfo.getColumns() != null && tableInfo.getColumns().length > 0) {
            columns = tableInfo.getColumns();
        } else {
            // 获取 superclass 的变量
            Field[] baseColumns = table.getSuperclass().getDeclaredFields();
            Field[] tableColumns = table.getDeclaredFields();

            // 组成一个新的集合
            List<Field> allColumns = new ArrayList<>();

            allColumns.addAll(Arrays.asList(baseColumns));
            allColumns.addAll(Arrays.asList(tableColumns));

            List<Field> staticFields = new ArrayList<>();
            for (Field field : allColumns) {
                if (Modifier.isStatic(field.getModifiers())) {
                    staticFields.add(field);
                }
            }
            // Static fields are dropped after merging, so constants declared in either class never
            // become columns.
            allColumns.removeAll(staticFields);

            columns = allColumns.toArray(new Field[allColumns.size()]);

            // 缓存
            TableInfo info = getTableInfo(table);
            if (info == null) {
                info = new TableInfo();
                info.setColumns(columns);
                putTableInfo(table, info);
            } else {
                info.setColumns(columns);
            }
        }

        return columns;
    }

    /**
     * 获取table信息
     */
    private static TableInfo getTableInfo(Class<? extends BaseModel> table) {
        return getInstance().tableInfos.get(table);
    }
}
