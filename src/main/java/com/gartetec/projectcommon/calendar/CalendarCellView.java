/*
 * Renders one day cell of a calendar whose look is driven by custom drawable states rather than by
 * drawing code. Each setter stores a flag and calls refreshDrawableState, which makes the
 * framework call onCreateDrawableState again. That method adds the state attribute for every flag
 * that is on, so a state-list drawable or color on the cell or its children can pick the matching
 * appearance. The range position is a single enum value, so at most one of the three range states
 * is present at a time.
 */
package com.gartetec.projectcommon.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gartetec.projectcommon.AttrResIds;

/**
 * 单个日期控件
 */
public class CalendarCellView extends RelativeLayout {

    /**
     * 可以选择的日期状态
     */
    private static final int[] SELECTABLE_STATE =
            {AttrResIds.state_selectable};
    /**
     * 当前月份的日期状态
     */
    private static final int[] CURRENT_MONTH_STATE =
            {AttrResIds.state_current_month};
    /**
     * 今天日期状态
     */
    private static final int[] TODAY_STATE =
            {AttrResIds.state_today};
    /**
     * 高亮日期状态
     */
    private static final int[] HIGHLIGHTED_STATE =
            {AttrResIds.state_highlighted};

    /**
     * Range states mark a cell as the first, an inner, or the last day of a selected span; only
     * one is merged per cell.
     */
    private static final int[] RANGE_FIRST_STATE =
            {AttrResIds.state_range_first};
    private static final int[] RANGE_MIDDLE_STATE =
            {AttrResIds.state_range_middle};
    private static final int[] RANGE_LAST_STATE =
            {AttrResIds.state_range_last};

    private boolean selectable = false;
    private boolean currentMonth = false;
    private boolean today = false;
    private boolean highlighted = false;
    /**
     * NONE means the cell is outside any range and adds no range state.
     */
    private CalendarSelectMode rangeState = CalendarSelectMode.NONE;

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The extra 5 covers the worst case of four boolean states plus one range state, so the merges
     * below never overflow the array.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Reserve room for the custom states merged below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 5);

        if (selectable) {
            mergeDrawableStates(drawableState, SELECTABLE_STATE);
        }

        if (currentMonth) {
            mergeDrawableStates(drawableState, CURRENT_MONTH_STATE);
        }

        if (today) {
            mergeDrawableStates(drawableState, TODAY_STATE);
        }

        if (highlighted) {
            mergeDrawableStates(drawableState, HIGHLIGHTED_STATE);
        }

        if (rangeState == CalendarSelectMode.FIRST) {
            mergeDrawableStates(drawableState, RANGE_FIRST_STATE);
        } else if (rangeState == CalendarSelectMode.MIDDLE) {
            mergeDrawableStates(drawableState, RANGE_MIDDLE_STATE);
        } else if (rangeState == CalendarSelectMode.LAST) {
            mergeDrawableStates(drawableState, RANGE_LAST_STATE);
        }

        return drawableState;
    }

    /**
     * Without the refresh the drawable would keep its old state until something else refreshed it.
     */
    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
        refreshDrawableState();
    }

    /**
     * 设定是否高亮日期状态
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        refreshDrawableState();
    }

    /**
     * 设定选择日期状态
     */
    public void setRangeState(CalendarSelectMode rangeState) {
        this.rangeState = rangeState;
        refreshDrawableState();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshDrawableState();
    }

    public void setToday(boolean today) {
        this.today = today;
        refreshDrawableState();
    }
}
