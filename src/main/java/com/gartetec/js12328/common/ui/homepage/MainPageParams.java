/*
 * Serializable set of start options for MainActivity, sent as an intent extra under
 * EXTRA_PARAMETERS and also placed in each tab's arguments. It picks the main tab (a TabIndex
 * position), the tab inside the orders page, an order type, and the start and end cities. With no
 * setters called, both tab indexes are 0.
 */
package com.gartetec.js12328.common.ui.homepage;

import java.io.Serializable;

public class MainPageParams implements Serializable {

    /** 传参数的key */
    public static final String EXTRA_PARAMETERS = "parameters";

    /** 出发地 */
    public String startCity;
    /** 目的地 */
    public String endCity;

    /** 主页面中tab的index */
    private int tabIndexOfMainActivity = 0;
    /** 订单主页面中tab的index */
    private int tabIndexOfOrderFragment = 0;

    /** 订单类型 */
    private String orderType;

    public int getTabIndexOfMainActivity() {
        return tabIndexOfMainActivity;
    }

    public int getTabIndexOfOrderFragment() {
        return tabIndexOfOrderFragment;
    }

    public String getTypeOfOrderFragment() {
        return orderType;
    }

    public void setTabIndexOfMainActivity(int tabIndexOfMainActivity) {
        this.tabIndexOfMainActivity = tabIndexOfMainActivity;
    }

    public void setTabIndexOfOrderFragment(int tabIndexOfOrderFragment) {
        this.tabIndexOfOrderFragment = tabIndexOfOrderFragment;
    }

    public void setTypeOfOrderFragment(String type) {
        this.orderType = type;
    }

}
