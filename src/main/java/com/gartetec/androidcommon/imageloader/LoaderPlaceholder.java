/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.gartetec.androidcommon.imageloader;

class LoaderPlaceholder {
}
