/*
 * Callbacks from IndexBar: a newly touched letter, and touch start or end.
 */
package com.gartetec.js12328.common.citylist;

public interface OnTouchingLetterChangedListener {

    void onLetterChanged(String s);

    void onTouchingStateChanged(boolean active);

}
