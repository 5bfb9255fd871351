/*
 * Field annotation kept at runtime that holds a sort direction string, which is "DESC" when
 * applied without a value.
 */
package com.gartetec.androidcommon.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Order {
    String value() default "DESC";
}
