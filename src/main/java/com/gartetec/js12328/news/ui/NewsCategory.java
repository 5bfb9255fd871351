/*
 * Holder for one news category row, filled by NewsCategoryFragment and shown by
 * NewsCategoryAdapter.
 */
package com.gartetec.js12328.news.ui;

class NewsCategory {
    String id;

    /**
     * 新闻目录标题
     */
    String title;
    /**
     * 新闻目录的地址
     */
    String url;
    /**
     * 新闻图片
     */
    int imageResId;

    final NewsCategoryFragment owner;

    NewsCategory(NewsCategoryFragment owner) {
        this.owner = owner;
    }
}
