package com.gartetec.projectcommon.calendar;

import java.util.Date;

/**
 * 月历的日期点击与选中回调
 */
public interface OnDateSelectedListener {
    /**
     * 点击了可选范围内的日期
     */
    void onDateClicked(Date date);

    /**
     * 选中了日期
     *
     * @param label 该日期显示的标签（节假日名称、今天、明天、后天或休），没有时为空串
     */
    void onDateSelected(Date date, String label);
}
