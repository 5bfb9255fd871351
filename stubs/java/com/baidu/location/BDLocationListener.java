/*
 * Stand-in for Baidu's location SDK (com.baidu.location): the listener of LocationClient.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
