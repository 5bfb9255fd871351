/*
 * Failure reasons passed to LocationCallback.onFailed, each carrying a numeric code.
 */
package com.gartetec.projectcommon.location;

public enum LocationErrorType {
    NO_ERROR(0),
    NETWORK_ERROR(1),
    TIMEOUT_ERROR(2);

    int code;

    LocationErrorType(int code) {
        this.code = code;
    }
}
