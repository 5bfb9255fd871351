package com.gartetec.js12328.cache.entity;

import com.gartetec.androidcommon.database.annotation.Column;
import com.gartetec.androidcommon.database.annotation.Table;
import com.gartetec.androidcommon.database.core.BaseModel;

/**
 * 发站
 */
@Table(name = "bus_departure_city")
public class DepartureCity extends BaseModel {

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

    /** 城市类型 */
    @Column(name = "type", primaryKey = true)
    public String type;

    /** 是否通车 */
    @Column(name = "enabled", primaryKey = true)
    public String enabled;
}
