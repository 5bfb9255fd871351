/*
 * Marks which filter list an adapter serves, and so which row style it draws.
 */
package com.gartetec.js12328.bus.ui.buslist;

public enum FilterSide {
    LEFT, RIGHT
}
