/*
 * Supplies a string array that depends on the given context.
 */
package com.gartetec.projectcommon;

import android.content.Context;

public abstract class StringArrayProvider {

    /**
     * 返回需要的字符串数组
     */
    public abstract String[] getStringArray( Context context );
}
