/*
 * A serializable bundle of the settings a city list screen needs: the model class, the column
 * names used for display, search, ids and sorting, fixed top and other city lists, loader ids and
 * UI options. Some getters check that a value was set and throw a RuntimeException for a null
 * table class, an empty pinyin or py column, or a loader id still at -1. The rest return whatever
 * was set, possibly null. The two city-list getters create and keep an empty list instead of
 * returning null.
 */
package com.gartetec.js12328.common.citylist;

import android.text.TextUtils;

import com.gartetec.androidcommon.database.core.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryArguments implements Serializable {

    private static final long serialVersionUID = 83045980369827790L;
    /** 表名 */
    private Class<? extends BaseModel> tableClass;
    /** 文本列 */
    private String labelColumn;
    /** 拼音列 */
    private String pinyinColumn;
    /** 拼音首字母列 */
    private String pyColumn;
    /**
     * This column is matched with LIKE in the search query, alongside the pinyin and py columns.
     */
    private String nameColumn;
    /**
     * Both loader callbacks pass this column to DatabaseManager.queryCursor along with the id and
     * sort columns.
     */
    private String searchColumn;
    /** 分组列 */
    private String groupColumn;
    /** 值列 */
    private String idColumn;
    /** 排序列 */
    private String sortColumn;
    /** 热门城市列表 */
    private ArrayList<String> topCities;
    /** 非热门城市列表 */
    private ArrayList<String> otherCities;
    /** 额外数据列 */
    private String extraColumn;

    /**
     * -1 means unset; getListLoaderId throws while the field still holds -1, so a real id must be
     * set before the list loader is used.
     */
    private int listLoaderId = -1;

    /**
     * -1 means unset here too, and getQueryLoaderId throws until setQueryLoaderId is called.
     */
    private int queryLoaderId = -1;
    /** 已选中城市 */
    private String selectedCity;
    /** 列表默认显示时跳过的行数 */
    private int skipIndex;
    /** 字母索引栏显示方式 */
    private int letterBarStyle;
    /** 搜索框提示 */
    private String searchHint;

    /**
     * Throws instead of returning null, so a missing table class fails at the first query that
     * needs it.
     */
    public Class<? extends BaseModel> getTableClass() {
        if (tableClass == null) {
            throw new RuntimeException("Arguments initialized error since TableClass was null.");
        }
        return tableClass;
    }

    public void setListLoaderId(int id) {
        listLoaderId = id;
    }

    public void setTableClass(Class<? extends BaseModel> taClass) {
        this.tableClass = taClass;
    }

    public void setPinyinColumn(String name) {
        pinyinColumn = name;
    }

    public void setTopCities(ArrayList<String> cities) {
        topCities = cities;
    }

    /**
     * Throws on a null or empty name, because the search query builds its SQL text from this name.
     */
    public String getPinyinColumn() {
        if (TextUtils.isEmpty(pinyinColumn)) {
            throw new RuntimeException("Argument initialized error since PinyinColumnName was empty.");
        }
        return pinyinColumn;
    }

    public void setQueryLoaderId(int id) {
        queryLoaderId = id;
    }

    public void setPyColumn(String name) {
        pyColumn = name;
    }

    public void setOtherCities(ArrayList<String> cities) {
        otherCities = cities;
    }

    /**
     * The same check as getPinyinColumn applies, because the search query also uses this column.
     */
    public String getPyColumn() {
        if (TextUtils.isEmpty(pyColumn)) {
            throw new RuntimeException("Argument initialized error since PYColumnName was empty.");
        }
        return pyColumn;
    }

    public void setNameColumn(String name) {
        nameColumn = name;
    }

    public String getNameColumn() {
        return nameColumn;
    }

    public void setGroupColumn(String name) {
        groupColumn = name;
    }

    /**
     * Lazily creates an empty list and keeps it, so later calls return the same list and callers
     * can add to it.
     */
    public ArrayList<String> getTopCities() {
        if (topCities == null) {
            topCities = new ArrayList<>();
        }
        return topCities;
    }

    public void setSearchColumn(String name) {
        searchColumn = name;
    }

    public ArrayList<String> getOtherCities() {
        if (otherCities == null) {
            otherCities = new ArrayList<>();
        }
        return otherCities;
    }

    public void setExtraColumn(String extraColumn) {
        this.extraColumn = extraColumn;
    }

    public String getGroupColumn() {
        return groupColumn;
    }

    public String getSearchColumn() {
        return searchColumn;
    }

    public String getIdColumn() {
        return idColumn;
    }

    public String getSortColumn() {
        return sortColumn;
    }

    /**
     * Falls back to the pinyin column when the label column is null or empty; this fallback skips
     * the empty check that getPinyinColumn makes.
     */
    public String getDisplayName() {
        return TextUtils.isEmpty(labelColumn) ? pinyinColumn : labelColumn;
    }

    /**
     * Throws while the id is still the -1 default, e.g. when setListLoaderId was never called.
     */
    public int getListLoaderId() {
        if (listLoaderId == -1) {
            throw new RuntimeException("list cursor loader id was not specified");
        }
        return listLoaderId;
    }

    public int getQueryLoaderId() {
        if (queryLoaderId == -1) {
            throw new RuntimeException("query cursor loader id was not specified");
        }
        return queryLoaderId;
    }

    public String getExtraColumn() {
        return extraColumn;
    }

    public void setSelectedCity(String city) {
        selectedCity = city;
    }

    public String getSelectedCity() {
        return selectedCity;
    }

    public void setSkipIndex(int index) {
        skipIndex = index;
    }

    /**
     * This is the number of rows the list skips when first shown, as set by setSkipIndex; it
     * defaults to 0.
     */
    public int getSkipIndex() {
        return skipIndex;
    }

    public void setLetterBarStyle(int style) {
        letterBarStyle = style;
    }

    public void setSearchHint(String hint) {
        searchHint = hint;
    }

    public String getSearchHint() {
        return searchHint;
    }

}
