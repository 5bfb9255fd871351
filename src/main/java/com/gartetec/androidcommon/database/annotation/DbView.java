/*
 * Marks a model class as a database view under a required name; DatabaseHelper.onCreate skips
 * classes carrying it, so no table is created for them.
 */
package com.gartetec.androidcommon.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbView {
    String name();
}
