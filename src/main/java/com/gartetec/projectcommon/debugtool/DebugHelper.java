/*
 * Declares an empty public class with no fields or methods.
 */
package com.gartetec.projectcommon.debugtool;

public class DebugHelper {
}
