/*
 * Callback that LocationProvider notifies: onLocated must be implemented, while onFailed does
 * nothing unless overridden.
 */
package com.gartetec.projectcommon.location;

public abstract class LocationCallback {

    /**
     * 当定位成功时的回调
     *
     * @param locationInfo 定位结果
     */
    public abstract void onLocated(LocationInfo locationInfo);

    public void onFailed(LocationErrorType errorType, String message) {
    }
}
