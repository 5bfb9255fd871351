/*
 * Receives the cached location when a LocationView is clicked after a successful fix.
 */
package com.gartetec.projectcommon.location;

public interface OnLocationResultListener {
    void onResult(LocationInfo locationInfo);
}
