package com.gartetec.js12328.bus.ui;

import java.io.Serializable;

/**
 * 到达城市返回数据
 */
public class DestinationCityResult implements Serializable {

    /** 城市中文名称 */
    public String cityName;
}
