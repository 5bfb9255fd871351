/*
 * Integer string resource id, kept as a compile-time constant.
 */
package com.gartetec.projectcommon;

public final class StringResIds {

    public static final int locate_ignore_words = 2131427334;
}
