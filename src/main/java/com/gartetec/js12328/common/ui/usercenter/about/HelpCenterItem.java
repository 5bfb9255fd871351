/*
 * Data holder for one help center entry: a type code, a group title and the child content.
 */
package com.gartetec.js12328.common.ui.usercenter.about;

class HelpCenterItem {
    String type;// 0-父item显示类型  1-父item普通类型
    String title;// 父item标题
    String content;// 子item显示内容

    final HelpCenterActivity activity;

    HelpCenterItem(HelpCenterActivity activity) {
        this.activity = activity;
    }
}
