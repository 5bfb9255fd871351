/*
 * Defines four range-position constants, with NONE for dates outside the range.
 */
package com.gartetec.projectcommon.calendar;

/**
 * 日期在选中范围里的位置：不在范围内、第一天、中间、最后一天
 */
public enum CalendarSelectMode {
    NONE, FIRST, MIDDLE, LAST
}
