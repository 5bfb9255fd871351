/*
 * Holds one insurance option's code, title and price. A price of 0 hides the row's detail icon in
 * the adapter.
 */
package com.gartetec.js12328.bus.ui.orderwrite;

/**
 * 汽车票保险项
 */
class InsuranceItem {
    public String code;  // 保险代码

    public String title;
    public float price;// 保险价格
    final BusInsuranceActivity activity;

    InsuranceItem(BusInsuranceActivity busInsuranceActivity) {
        this.activity = busInsuranceActivity;
    }
}
