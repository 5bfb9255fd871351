/*
 * Callback pair reporting an int value as either changed or rejected.
 */
package com.gartetec.js12328.common.widget;

public interface CountChangeListener {
    public void onValueChanged(int value);

    public void onValueRejected(int value);
}
