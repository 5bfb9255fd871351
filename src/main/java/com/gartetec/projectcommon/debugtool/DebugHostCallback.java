/*
 * Declares an empty interface; DebugDialog holds its BaseActivity as this type.
 */
package com.gartetec.projectcommon.debugtool;

public interface DebugHostCallback {
}
