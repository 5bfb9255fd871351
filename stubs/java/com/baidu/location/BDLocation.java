/*
 * Stand-in for Baidu's location SDK (com.baidu.location): one fix. Coordinates are 0 and the
 * address null when nothing is known.
 */
package com.baidu.location;

public class BDLocation {

    double latitude;
    double longitude;
    String city;
    String addrStr;
    String district;
    String street;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
