/*
 * Keeps the last few departure-destination search pairs with their last-used time. saveSearch
 * refreshes an existing pair's time or inserts a new pair, dropping the oldest when three or more
 * exist. getLastSearch and listSearches read newest first and return separate copies holding only
 * the two city names.
 */
package com.gartetec.js12328.cache.entity;

import android.content.ContentValues;

import com.gartetec.androidcommon.database.annotation.Column;
import com.gartetec.androidcommon.database.annotation.Table;
import com.gartetec.androidcommon.database.core.BaseModel;
import com.gartetec.androidcommon.database.core.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 车票/长途汽车行程(出发地--目的地)查询历史
 */
@Table(name = "bus_search_history")
public class SearchHistory extends BaseModel {

    /** 出发城市 */
    @Column(name = "start_city", primaryKey = true)
    public String startCity;

    /** 抵达城市 */
    @Column(name = "end_city", primaryKey = true)
    public String endCity;

    /** 最后输入日期 */
    @Column(name = "last_modify_dt", primaryKey = true)
    public long lastModifyTime;

    /**
     * 获取最近一次查询记录
     *
     * @return 构造一个新的SearchHistory 对象，对象的 startCity 和 endCity 就是最后一次查询记录
     */
    public static SearchHistory getLastSearch(DatabaseManager dbUtils) {
        // LIMIT 1 is appended inside the order-by text so only the newest row comes back; an empty
        // result gives null.
        List<SearchHistory> tempList = dbUtils.queryList(SearchHistory.class, null, null, null, null,
                "last_modify_dt DESC LIMIT 1");
        SearchHistory city = null;
        if (tempList.size() > 0) {
            // The copy carries only the city names; its lastModifyTime stays 0.
            city = new SearchHistory();
            city.startCity = tempList.get(0).startCity;
            city.endCity = tempList.get(0).endCity;
        }
        return city;
    }

    /**
     * 保存历史查询记录(先查询记录是否已存在,存在则更新更新时间;将最旧的记录删除)
     *
     * @param searchHistory 查询记录：包括出发地和目的地
     */
    public static void saveSearch(DatabaseManager dbUtils, SearchHistory searchHistory) {
        if (searchHistory == null) {
            return;
        }
        int count = dbUtils.count(SearchHistory.class);
        if (count > 0) {
            // 最后修改时间
            ContentValues cv = new ContentValues();
            cv.put("last_modify_dt", System.currentTimeMillis());
            // Matches on both cities; a pair already stored only gets a new time, and the method
            // returns without deleting anything.
            int updateRows = dbUtils.update(SearchHistory.class, "start_city= ? and end_city = ?",
                    new String[] { searchHistory.startCity, searchHistory.endCity }, cv);
            if (updateRows > 0) {
                return;
            }

            // For a new pair, three or more rows first lose the oldest one. Example: stored A-B,
            // C-D and E-F with new G-H delete the pair with the smallest last_modify_dt, then
            // insert G-H, leaving three.
            if (count >= 3) {
                // 只保留3个，删除最旧的一条
                SearchHistory eldest = dbUtils.queryFirst(SearchHistory.class, null, null, null, null,
                        "last_modify_dt ASC");
                dbUtils.delete(eldest);
            }
        }
        SearchHistory eachHistory = new SearchHistory();
        eachHistory.startCity = searchHistory.startCity;
        eachHistory.endCity = searchHistory.endCity;
        eachHistory.lastModifyTime = System.currentTimeMillis();

        dbUtils.insert(eachHistory);
    }

    /**
     * 删除某一条历史查询记录
     *
     * @param startCity 出发地
     * @param endCity 目的地
     */
    public static void deleteSearch(DatabaseManager dbUtils, String startCity, String endCity) {
        // Only rows whose start and end cities both match are removed; a pair that is not stored
        // changes nothing.
        dbUtils.deleteWhere(SearchHistory.class, "start_city= ? and end_city = ?", new String[] { startCity, endCity });
    }

    /**
     * 查询显示历史查询记录
     *
     * @return 最近的历史查询记录，数据库默认只保存了3条历史记录
     */
    public static ArrayList<SearchHistory> listSearches(DatabaseManager dbUtils) {
        // Newest first; the result is an empty list, not null, when no rows exist.
        List<SearchHistory> tempList = dbUtils.queryList(SearchHistory.class, null, null, null, null,
                "last_modify_dt DESC");
        ArrayList<SearchHistory> historyCities = new ArrayList<SearchHistory>();
        if (tempList.size() > 0) {
            for (SearchHistory city : tempList) {
                SearchHistory result = new SearchHistory();
                result.startCity = city.startCity;
                result.endCity = city.endCity;
                historyCities.add(result);
            }
        }
        return historyCities;
    }

}
