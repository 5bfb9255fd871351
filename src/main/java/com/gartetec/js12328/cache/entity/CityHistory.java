/*
 * Stores recently chosen city names with their last-used time and trims the table to the three
 * most recent entries.
 */
package com.gartetec.js12328.cache.entity;

import android.content.ContentValues;
import android.text.TextUtils;

import com.gartetec.androidcommon.database.annotation.Column;
import com.gartetec.androidcommon.database.annotation.Order;
import com.gartetec.androidcommon.database.annotation.Table;
import com.gartetec.androidcommon.database.core.BaseModel;
import com.gartetec.androidcommon.database.core.DatabaseManager;

/**
 * 最近选择的城市表
 */
@Table(name = "bus_city_history")
public class CityHistory extends BaseModel {

    /** 城市名称 */
    @Column(name = "city_name", primaryKey = true)
    public String cityName;

    /** 最后输入日期 */
    @Column(name = "last_modify_dt", primaryKey = true)
    @Order(value = "DESC")
    public long lastModifyTime;

    /**
     * 保存最近选择的城市
     * 
     * @param dbUtils 数据库工具类
     * @param cityName 保存的城市
     */
    public static void saveCityHistory(DatabaseManager dbUtils, String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return;
        }
        int count = dbUtils.count(CityHistory.class);
        // An empty table skips both the update and the trim and goes straight to insert.
        if (count > 0) {
            // 已存在则只更新最后修改时间，以便重新按时间排序
            ContentValues cv = new ContentValues();
            cv.put("last_modify_dt", System.currentTimeMillis());
            // If the name is already stored, only its timestamp moves and no row is removed.
            int updateRows = dbUtils.update(CityHistory.class, "city_name=?",
                    new String[] { cityName }, cv);
            if (updateRows > 0) {
                return;
            }

            // Reached only for a new name. With three or more rows, the oldest by last_modify_dt
            // is deleted first. Example: stored A, B, C and new name D delete whichever of A, B, C
            // is oldest, then insert D, leaving three.
            if (count >= 3) {
                // 只保留3个，删除最旧的一条
                CityHistory eldest = dbUtils.queryFirst(CityHistory.class, null, null, null, null,
                        "last_modify_dt ASC");
                dbUtils.delete(eldest);
            }
        }
        CityHistory history = new CityHistory();
        history.cityName = cityName;
        history.lastModifyTime = System.currentTimeMillis();

        dbUtils.insert(history);
    }
}
