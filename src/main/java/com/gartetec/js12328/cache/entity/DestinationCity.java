package com.gartetec.js12328.cache.entity;

import com.gartetec.androidcommon.database.annotation.Column;
import com.gartetec.androidcommon.database.annotation.Table;
import com.gartetec.androidcommon.database.core.BaseModel;

/**
 * 到站
 */
@Table(name = "bus_destination_city")
public class DestinationCity extends BaseModel {

    /** 城市名称 */
    @Column(name = "name", primaryKey = true)
    public String name;

    /** 英文名称 */
    @Column(name = "en_name", primaryKey = true)
    public String enName;

    /** 简英文名称 */
    @Column(name = "short_en_name", primaryKey = true)
    public String shortEnName;

    /** 首字母 */
    @Column(name = "prefix", primaryKey = true)
    public String prefix;

}
