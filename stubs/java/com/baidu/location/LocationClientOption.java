/*
 * Stand-in for Baidu's location SDK (com.baidu.location): the options of LocationClient. The
 * stand-in reads openGps (whether the GPS fix is asked for) and isNeedAddress (whether the
 * address is looked up); location mode, coordinate type, address type and scan span are taken
 * and not used.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    boolean isNeedAddress;

    public void setLocationMode(LocationMode locationMode) {
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
    }

    public void setAddrType(String addrType) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setScanSpan(int scanSpan) {
    }
}
