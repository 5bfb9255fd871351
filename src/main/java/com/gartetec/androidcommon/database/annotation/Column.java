/*
 * Runtime-visible annotation for fields that carries a column name, a default value and
 * primary-key and auto-increment flags; every member has a default, so it can be applied bare.
 */
package com.gartetec.androidcommon.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库表中的字段
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    /**
     * 映射到表中字段的名称
     */
    String name() default "";
    String defaultValue() default "";//字段默认值

    boolean primaryKey() default false;

    boolean autoIncrement() default false;
}
