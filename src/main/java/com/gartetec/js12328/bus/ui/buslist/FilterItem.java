/*
 * Filter row: its label, a live checked flag, and the committedChecked snapshot used to restore
 * that flag.
 */
package com.gartetec.js12328.bus.ui.buslist;

/**
 * checked 缓存用户实时选择状态，
 * committedChecked 用于用户弹框确定结束时候保存数据，关闭弹框之后进行恢复数据操作
 */
class FilterItem {
    public String text;
    public boolean committedChecked;
    public boolean checked;

    FilterItem() {
        checked = committedChecked = false;
    }
}
