package com.gartetec.js12328.bus.ui.buslist;

import java.util.Date;

/**
 * 日历选择监听
 */
public interface DateSelectListener {
    /**
     * 用户选择了日期
     */
    void onDateSelected(Date date, boolean reload);

    // Reset选择日期
    void onReset();
}
