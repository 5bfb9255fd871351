/*
 * Interface with no methods; AdView only stores an instance of it.
 */
package com.gartetec.js12328.common.widget.scrollad;

public interface ImageClickCallback {
}
