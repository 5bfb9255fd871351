/*
 * Holds one location fix: coordinates, address parts, a timestamp and a cached flag. The fields
 * are filled one by one through setters. getCity can trim a configured suffix from the city name,
 * and clone makes a field-by-field copy through Object.clone.
 */
package com.gartetec.projectcommon.location;

import android.content.Context;
import android.text.TextUtils;

import com.gartetec.projectcommon.StringResIds;

/**
 * 定位结果
 */
public class LocationInfo implements Cloneable {

    private double latitude;
    private double longitude;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    /** 定位时间，毫秒 */
    private long lastModifyDt;
    /** 是否来自缓存 */
    private boolean cachedInfo;

    /**
     * @param ignoreWords 是否去掉城市名末尾的"市"等字（locate_ignore_words），如"南京市"返回"南京"
     */
    public String getCity(Context context, boolean ignoreWords) {
        // When ignoreWords is false, or the city is null or empty, the stored value is returned
        // unchanged, which may be null.
        if (!ignoreWords || TextUtils.isEmpty(city)) {
            return city;
        }
        for (String word : context.getResources().getStringArray(StringResIds.locate_ignore_words)) {
            // Words are tried in array order and only the first matching suffix is removed. The
            // strict length check keeps a city that equals the word itself. For example, a
            // 3-character city ending in a 1-character word becomes 2 characters.
            if (city.length() > word.length() && city.endsWith(word)) {
                return city.substring(0, city.length() - word.length());
            }
        }
        return city;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Because the class implements Cloneable, Object.clone does not throw here, and the public
        // override lets code outside the class call it.
        return super.clone();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public long getLastModifyDt() {
        return lastModifyDt;
    }

    public void setLastModifyDt(long lastModifyDt) {
        this.lastModifyDt = lastModifyDt;
    }

    public void setCachedInfo(boolean cachedInfo) {
        this.cachedInfo = cachedInfo;
    }
}
