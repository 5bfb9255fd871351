/*
 * Runtime field annotation whose required target names a related model class; the bound limits
 * targets to BaseModel subclasses at compile time.
 */
package com.gartetec.androidcommon.database.annotation;

import com.gartetec.androidcommon.database.core.BaseModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Relation {
    Class<? extends BaseModel> target();
}
