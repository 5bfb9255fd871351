/*
 * Marker annotation kept at runtime and allowed only on fields; it has no members, so its presence
 * alone is the signal.
 */
package com.gartetec.androidcommon.database.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Ignore {

}
