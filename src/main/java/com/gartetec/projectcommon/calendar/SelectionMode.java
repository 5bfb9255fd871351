package com.gartetec.projectcommon.calendar;

/**
 * 月历的选择方式
 */
public enum SelectionMode {
    /**
     * 只能选择一天
     */
    SINGLE
}
