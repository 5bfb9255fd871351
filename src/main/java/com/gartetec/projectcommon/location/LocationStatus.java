/*
 * Lifecycle state of LocationProvider; LocationView reads it to decide what a click does.
 */
package com.gartetec.projectcommon.location;

public enum LocationStatus {
    UNINITIALIZED,
    ONGOING,
    SUCCESS,
    FAILED
}
