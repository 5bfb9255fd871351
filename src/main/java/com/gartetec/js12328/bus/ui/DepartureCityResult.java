package com.gartetec.js12328.bus.ui;

import java.io.Serializable;

/**
 * 出发城市返回数据
 */
public class DepartureCityResult implements Serializable {

    /** 城市中文名称 */
    public String cityName;
}
